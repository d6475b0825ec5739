package com.dalritro.pipi.wallpaper.gravity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smart.refresh.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import kotlinx.android.synthetic.main.activity_gravity.*
import unnamed.EventTracker
import unnamed.GravityView
import unnamed.LoadMoreView
import unnamed.StringDecoder

/**
 *
 * @Description:灵动背景页面
 */
class GravityActivity :BaseActivity(),GravityView {

    private val adapter = GravityAdapter()
    private var presenter: HomePresenter = HomePresenter()
    private var pageIndex = 1
    private val dataList = mutableListOf<GravityBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_gravity
    }

    override fun initListener() {
        super.initListener()

        imgClose.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        presenter.attachView(this)
        recyclerView4D.layoutManager = GridLayoutManager(this, 3)
        recyclerView4D.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when(newState){
                    RecyclerView.SCROLL_STATE_IDLE->{
                        // 停止滚动时上报，滑到底且没有更多数据时再上报一次
                        EventTracker.track(StringDecoder.decode(""),
                                EventTracker.buildEvent(StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        actionType = StringDecoder.decode("")))
                        val manager: GridLayoutManager = recyclerView4D.layoutManager as GridLayoutManager
                        val lastCompletelyPosition = manager.findLastCompletelyVisibleItemPosition()
                        if (lastCompletelyPosition == manager.itemCount - 1 && adapter.loadMoreModule.loadMoreStatus== LoadMoreStatus.End) {
                            EventTracker.track(StringDecoder.decode(""),
                                    EventTracker.buildEvent(StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode(""),
                                            StringDecoder.decode("")))
                        }
                    }
                }
            }
        })
        adapter.loadMoreModule.loadMoreView = LoadMoreView(this, getPageSource())
        adapter.loadMoreModule.preLoadNumber = 3
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        recyclerView4D.adapter = adapter
        clNoNetRoot.setOnClickListener {
            loadData()
        }
    }

    override fun initView() {
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@GravityActivity, GravityPreviewActivity::class.java)
            val beanList = GravityBeanList()
            beanList.position = position
            beanList.listData = dataList as ArrayList<GravityBean>?
            intent.putExtra(StringDecoder.decode(""), beanList)
            startActivity(intent)
        }
        refresh4D.setRefreshHeader(ClassicsHeader(this))
        refresh4D.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
    }

    override fun loadData() {
        presenter.requestGravityList(pageIndex)
    }

    override fun onDataLoaded(list: ArrayList<GravityBean>) {
        hideRefresh()
        if (pageIndex == 1) {
            dataList.clear()
            dataList.addAll(list)
            adapter.setList(list)
        }else {
            dataList.addAll(list)
            adapter.addData(list)
        }
        if (list.size == 0){
            adapter.loadMoreModule.loadMoreEnd()
        }else {
            pageIndex++
            adapter.loadMoreModule.loadMoreComplete()
        }
        clNoNetRoot.visibility = View.GONE
    }

    private fun hideRefresh() {
        try {
            refresh4D.finishRefresh()
        }
        catch (e: Exception) {
        }
    }

    override fun onLoadError(errorCode: Int) {
        hideRefresh()
        if (pageIndex == 1) {
            clNoNetRoot.visibility = View.VISIBLE
        }else{
            adapter.loadMoreModule.loadMoreComplete()
        }
    }


    private fun getPageSource(): String = StringDecoder.decode("")

    private fun getAnalyticsTag(): String = StringDecoder.decode("")
}
