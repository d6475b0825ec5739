/*
 * Pages wallpapers into a two-column grid: loadData requests the current page through the
 * presenter, which answers in onDataLoaded or onLoadFailed, and showPage's result becomes the page
 * the next load-more asks for. Subclasses override loadPage to fetch other lists with the same
 * paging.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.recommend.day.RecommendDetailedAdapter
import kotlinx.android.synthetic.main.fragment_wallpaper_list.*
import unnamed.WallPaperView
import unnamed.showPage

/**
 * A page of wallpapers with load-more: a home tab (0 pictures, 1 videos). A failed first page shows the
 * hosting page's no-network panel, whose retry reloads this page.
 */
open class HomeFragment : BaseFragment(), WallPaperView {
    protected val adapter = RecommendDetailedAdapter()
    protected val presenter = HomePresenter(this)
    private var page = 1

    /**
     * Stores the tab in arguments, so call it before the page loads; without it tab 0, pictures,
     * is used.
     */
    fun setTabType(tabType: Int): HomeFragment {
        arguments = Bundle().apply { putInt(TAB_TYPE, tabType) }
        return this
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_list

    override fun initView() {
        rcvWallpapers.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvWallpapers.adapter = adapter
    }

    override fun initListener() {
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    /**
     * The first load and each load-more both go through here with the current page.
     */
    override fun loadData() = loadPage(page)

    protected open fun loadPage(page: Int) {
        presenter.loadWallpapers(arguments?.getInt(TAB_TYPE) ?: 0, page)
    }

    override fun onDataLoaded(list: ArrayList<WallPaperBean>) {
        noNetPanel()?.visibility = View.GONE
        page = adapter.showPage(page, list)
    }

    override fun onLoadFailed(code: Int) {
        // Only a failed first page shows the no-network panel; a failed later page marks load-more
        // failed so the list can retry.
        if (page == 1) noNetPanel()?.visibility = View.VISIBLE else adapter.loadMoreModule.loadMoreFail()
    }

    companion object {
        private const val TAB_TYPE = "tabType"
    }
}
