package com.dalritro.pipi.wallpaper.make.history

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.item_make_history_adapter_list.view.*
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule

class MakeHistoryAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_make_history_adapter_list), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        holder.itemView.apply {
            makeHistoryPreviewImage.setBackgroundColor(
                pickBackgroundColor(holder.layoutPosition)
            )
        }

        Glide.with(context).load(item.reSizeImg)
            .into(holder.itemView.makeHistoryPreviewImage)
    }

    // Placeholder background cycles through four colors by position
    private fun pickBackgroundColor(layoutPosition: Int): Int {
        return when (layoutPosition % 4) {
            0 -> ContextCompat.getColor(context, R.color.placeholder_1)
            1 -> ContextCompat.getColor(context, R.color.placeholder_2)
            2 -> ContextCompat.getColor(context, R.color.placeholder_3)
            3 -> ContextCompat.getColor(context, R.color.placeholder_4)
            else -> ContextCompat.getColor(context, R.color.placeholder_1)
        }
    }
}
