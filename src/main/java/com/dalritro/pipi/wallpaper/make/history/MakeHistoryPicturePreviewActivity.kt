package com.dalritro.pipi.wallpaper.make.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.activity_make_history_picture_preview.*
import kotlinx.android.synthetic.main.item_wallpaper_preview.view.*
import unnamed.WallPaperCallback
import unnamed.WallPaperLoader

/** Pages through a list of wallpapers, starting at the one tapped. */
class MakeHistoryPicturePreviewActivity : BaseActivity() {
    private val adapter = object : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_wallpaper_preview) {
        override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
            Glide.with(context).load(item.wallpaperImg ?: item.previewImage).into(holder.itemView.imgPreview)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_make_history_picture_preview

    override fun initView() {
        val callback = intent.getSerializableExtra(WallPaperLoader.EXTRA_WALLPAPERS) as WallPaperCallback
        MakeHistoryPicturePreviewRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(MakeHistoryPicturePreviewRecyclerView)
        MakeHistoryPicturePreviewRecyclerView.adapter = adapter
        adapter.setList(callback.list)
        MakeHistoryPicturePreviewRecyclerView.scrollToPosition(callback.position)
    }

    override fun initListener() {
        MakeHistoryPictureClose.setOnClickListener { finish() }
    }
}
