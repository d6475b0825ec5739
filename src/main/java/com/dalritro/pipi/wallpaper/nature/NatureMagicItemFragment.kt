package com.dalritro.pipi.wallpaper.nature

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService

/** One magic category's wallpapers; a tap offers the magic live wallpaper in the system's chooser. */
class NatureMagicItemFragment(private val category: CategoryBean? = null) : HomeFragment() {

    override fun initListener() {
        super.initListener()
        adapter.setOnItemClickListener { _, _, _ ->
            startActivity(
                Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(requireContext(), MagicService::class.java)
                )
            )
        }
    }

    override fun loadPage(page: Int) {
        presenter.loadCategoryItems(category?.id ?: 0, page)
    }
}
