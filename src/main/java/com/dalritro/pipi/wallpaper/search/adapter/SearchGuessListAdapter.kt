/*
 * Binds search-suggestion tags: each row shows the item's name, a chip style picked from
 * lightStatus, and a hot icon when type is 1. Only rows with lightStatus 1 get a colored chip,
 * picked at random. All other rows get the grey style.
 */
package com.dalritro.pipi.wallpaper.search.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import kotlinx.android.synthetic.main.item_search_guess_list.view.*

class SearchGuessListAdapter : BaseQuickAdapter<SearchGuessItem,BaseViewHolder>(R.layout.item_search_guess_list){
    override fun convert(holder: BaseViewHolder, item: SearchGuessItem) {
        holder.itemView.tvTagName.text = item.guessName

        // Every branch sets both the text color and the background, so a recycled row never keeps
        // the previous item's style.
        if(item.lightStatus == 1){
            // Math.random() returns a value in [0, 1), so the product truncates to 0, 1 or 2; for
            // example 0.7 × 3 = 2.1 gives 2, which is purple. The pick is redone on every bind, so
            // the same item can change color when it is rebound.
            val type = (Math.random() * 3).toInt()
            when (type) {
                0 -> {
                    holder.itemView.tvTagName.setTextColor(ContextCompat.getColor(context, R.color.search_tag_blue))
                    holder.itemView.clRoot.setBackgroundResource(R.drawable.bg_f0f7ff_c15)
                }
                1 -> {
                    holder.itemView.tvTagName.setTextColor(ContextCompat.getColor(context, R.color.search_tag_yellow))
                    holder.itemView.clRoot.setBackgroundResource(R.drawable.bg_fdf7d1_c15)
                }
                2 -> {
                    holder.itemView.tvTagName.setTextColor(ContextCompat.getColor(context, R.color.search_tag_purple))
                    holder.itemView.clRoot.setBackgroundResource(R.drawable.bg_f9f0ff_c15)
                }
                else -> {
                    holder.itemView.tvTagName.setTextColor(ContextCompat.getColor(context, R.color.search_tag_grey))
                    holder.itemView.clRoot.setBackgroundResource(R.drawable.bg_fafafa_c15)
                }
            }
        } else {
            holder.itemView.tvTagName.setTextColor(ContextCompat.getColor(context, R.color.search_tag_grey))
            holder.itemView.clRoot.setBackgroundResource(R.drawable.bg_fafafa_c15)
        }

        // Hot 标签
        holder.itemView.imgHot.visibility = if(item.type == 1) View.VISIBLE else View.GONE
    }

}
