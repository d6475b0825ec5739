/*
 * Binds each gravity wallpaper to a grid cell, its name as text and its preview through Glide;
 * LoadMoreModule supplies the loadMoreModule that paging screens drive.
 */
package com.dalritro.pipi.wallpaper.gravity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_gravity.view.*

/** Grid cells of gravity wallpapers, with load-more. */
class GravityAdapter : BaseQuickAdapter<GravityBean, BaseViewHolder>(R.layout.item_gravity), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GravityBean) {
        holder.itemView.tvGravityName.text = item.wallpaperName
        // Loads previewImage, not the layers or the full image.
        Glide.with(context).load(item.previewImage).into(holder.itemView.imgGravity)
    }
}
