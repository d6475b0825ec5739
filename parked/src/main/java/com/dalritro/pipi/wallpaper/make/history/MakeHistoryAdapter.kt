package com.dalritro.pipi.wallpaper.make.history

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.item_make_history_adapter_list.view.*
import unnamed.ImageLoader
import unnamed.LoadMoreAdapter
import unnamed.StringDecoder

class MakeHistoryAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_make_history_adapter_list), LoadMoreAdapter {


    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.apply {
            makeHistoryPreviewImage.setBackgroundColor(
                pickBackgroundColor(holder.layoutPosition)
            )
        }

        ImageLoader.with(context).load(item.reSizeImg)
            .into(holder.itemView.makeHistoryPreviewImage)
    }

    // Placeholder background cycles through four colors by position
    private fun pickBackgroundColor(layoutPosition: Int): Int {
        return when (layoutPosition % 4) {
            0 -> Color.parseColor(StringDecoder.decode(""))
            1 -> Color.parseColor(StringDecoder.decode(""))
            2 -> Color.parseColor(StringDecoder.decode(""))
            3 -> Color.parseColor(StringDecoder.decode(""))
            else -> Color.parseColor(StringDecoder.decode(""))
        }
    }
}
