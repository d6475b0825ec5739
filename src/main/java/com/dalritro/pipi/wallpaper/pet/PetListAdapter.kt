/*
 * Binds each PetBean to one cell of item_pet_list. convert loads previewImage into imgPreView with
 * Glide, tied to the adapter's context, and writes wallpaperName into tvName.
 */
package com.dalritro.pipi.wallpaper.pet

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Grid cell adapter for PetBean; LoadMoreModule gives the loadMoreModule that PetFragment uses
 * for paging.
 */
class PetListAdapter:BaseQuickAdapter<PetBean,BaseViewHolder>(R.layout.item_pet_list),LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: PetBean) {
        Glide.with(context)
            .load(item.previewImage)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgPreView))
        holder.itemView.findViewById<TextView>(R.id.tvName).text=item.wallpaperName
    }
}
