/*
 * Inflates a toggle and a category list into itself; the toggle shows or hides the list, and
 * setTabs fills it with one text item per category whose tap hides the list and reports that
 * category's index to the listener.
 */
package com.dalritro.pipi.wallpaper.magic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import kotlinx.android.synthetic.main.layout_category_pop.view.*
import unnamed.CategorySelectListener

/** The category picker beside the magic tabs: a toggle that opens the list of all categories. */
class CategoryPopLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var listener: CategorySelectListener? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_category_pop, this, true)
        tvCategoryToggle.setOnClickListener {
            llCategories.visibility = if (llCategories.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    fun setOnSelectListener(listener: CategorySelectListener) {
        this.listener = listener
    }

    fun setTabs(categories: List<CategoryBean>) {
        // Earlier items are cleared, so repeated calls replace the list rather than append to it.
        llCategories.removeAllViews()
        categories.forEachIndexed { position, category ->
            val item = LayoutInflater.from(context).inflate(R.layout.item_category_pop, llCategories, false) as TextView
            item.text = category.name
            item.setOnClickListener {
                llCategories.visibility = View.GONE
                // Reports the position in the given list, not the category id; with no listener
                // set, the tap only hides the list.
                listener?.onCategorySelect(position)
            }
            llCategories.addView(item)
        }
    }
}
