package com.dalritro.pipi.wallpaper.pet

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

import com.bumptech.glide.Glide as ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule as LoadMoreAdapter

/**
 * Grid cell adapter for PetBean; LoadMoreAdapter gives the loadMoreModule that PetFragment uses
 * for paging.
 */
class PetListAdapter:BaseQuickAdapter<PetBean,BaseViewHolder>(R.layout.item_pet_list),LoadMoreAdapter{

    /**
     * Each cell shows the pet's preview image and its wallpaperName.
     */
    override fun convert(holder: BaseViewHolder, item: PetBean) {
        ImageLoader.with(context)
            .load(item.previewImage)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgPreView))
        holder.itemView.findViewById<TextView>(R.id.tvName).text=item.wallpaperName
    }
}
