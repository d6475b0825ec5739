/*
 * Binds WallPaperBean items into a list row showing the image, the name and the like count, with
 * load-more paging support from LoadMoreModule.
 */
package com.dalritro.pipi.wallpaper.recommend.day

import android.annotation.SuppressLint
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.item_day_recommend_fill_list.view.*
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule

class RecommendDetailedAdapter : BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.item_day_recommend_fill_list), LoadMoreModule {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: WallPaperBean) {
        // Corners are rounded with an 8dp radius and 0 margin.
        Glide.with(context).load(item.wallpaperImg).transform(RoundedCornersTransformation(ConvertUtils.dp2px(8f), 0)).into(holder.itemView.day_recommend_wallpaper_icon)
        holder.itemView.day_recommend_wallpaper_name.text = item.wallpaperName
        holder.itemView.setUpSum.text = item.likeNumStr
        val drawable = holder.itemView.context.resources.getDrawable(R.mipmap.ic_transparent_collect, null)
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to size
        // the icon at 12x12dp; it sits left of the count, 2dp from the text.
        drawable.setBounds(0, 0, ConvertUtils.dp2px(12f), ConvertUtils.dp2px(12f))
        holder.itemView.setUpSum.compoundDrawablePadding = ConvertUtils.dp2px(2f)
        holder.itemView.setUpSum.setCompoundDrawables(drawable, null, null, null)
    }
}
