/*
 * Pages gravity wallpapers into a three-column grid through HomePresenter.requestGravityList, the
 * same flow as HomeFragment: results come back in onDataLoaded or onLoadError and showPage's
 * result is the next page. A tap copies the loaded items and the tapped index into a
 * GravityBeanList for GravityPreviewActivity.
 */
package com.dalritro.pipi.wallpaper.landing

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.gravity.GravityAdapter
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import kotlinx.android.synthetic.main.fragment_wallpaper_list.*
import unnamed.GravityView
import unnamed.StringDecoder
import unnamed.showPage

/** The gravity wallpapers tab of the effects page; a tap previews one. A failed first page shows the effects page's no-network panel. */
class LandingWallpaperFragment : BaseFragment(), GravityView {
    private val adapter = GravityAdapter()
    private val presenter = HomePresenter(this)
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_list

    override fun initView() {
        rcvWallpapers.layoutManager = GridLayoutManager(requireContext(), 3)
        rcvWallpapers.adapter = adapter
    }

    override fun initListener() {
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        // position indexes adapter.data, so it is the tapped item's index in the copied list too.
        adapter.setOnItemClickListener { _, _, position ->
            val beanList = GravityBeanList()
            beanList.position = position
            // A copy, so later pages added to the adapter do not change what the preview received.
            beanList.listData = ArrayList(adapter.data)
            // the key GravityActivity hands the list over with
            startActivity(Intent(requireContext(), GravityPreviewActivity::class.java).putExtra(StringDecoder.decode(""), beanList))
        }
    }

    override fun loadData() {
        presenter.requestGravityList(page)
    }

    override fun onDataLoaded(list: ArrayList<GravityBean>) {
        noNetPanel()?.visibility = View.GONE
        // The panel is hidden on any success, so a retry that works clears it.
        page = adapter.showPage(page, list)
    }

    override fun onLoadError(errorCode: Int) {
        // On page 1 the effects page's panel shows; later failures let load-more retry.
        if (page == 1) noNetPanel()?.visibility = View.VISIBLE else adapter.loadMoreModule.loadMoreFail()
    }
}
