package com.dalritro.pipi.wallpaper.make.history

import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.fragment_wall_paper_list_mine.*
import unnamed.LoadMoreView
import unnamed.StringDecoder
import unnamed.WallPaperCallback
import unnamed.WallPaperLoader
import unnamed.WallPaperView

open class MakeHistoryPictureFragment : BaseFragment(), WallPaperView{
    private val adapter = MakeHistoryAdapter()
    var page = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_mine
    }

    override fun initData() {
        presenter.attachView(this)

        adapter.loadMoreModule.loadMoreView =
            LoadMoreView(requireContext(), getCacheKey())
        adapter.loadMoreModule.preLoadNumber = 2
    }

    private fun getCacheKey() =
        StringDecoder.decode("")

    override fun initView() {
        rcvWallpaperListFrag.layoutManager =
            GridLayoutManager(requireContext(), 2)
        rcvWallpaperListFrag.adapter = adapter
        srlWallPaperList.setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun loadData() {
        presenter.loadPictures(page)
    }

    override fun onLoadFailed(code: Int) {
        finishRefresh()
        adapter.loadMoreModule.loadMoreFail()
        StringDecoder.decode("")
        StringDecoder.decode("")
    }

    open fun loadWallPapers(list: ArrayList<WallPaperBean>, position: Int) {
        WallPaperLoader.load(requireContext(), WallPaperCallback(list, position),
            type = StringDecoder.decode(""),
            wallPaperType = 1
        )
    }

    override fun onDataLoaded(list: ArrayList<WallPaperBean>) {
        finishRefresh()
        if (page == 1) {
            adapter.setNewData(list)
        } else {
            adapter.addData(list)
        }

        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun initListener() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            loadWallPapers(
                adapter.data as ArrayList<WallPaperBean>,
                position
            )
        }
    }

    val presenter: HomePresenter by lazy { HomePresenter(this) }

    private fun finishRefresh() {
        try {
            srlWallPaperList.finishRefresh()
        } catch (e: Exception) {
        }
    }
}
