package com.dalritro.pipi.wallpaper.search

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.recommend.day.RecommendDetailedAdapter
import com.dalritro.pipi.wallpaper.search.adapter.SearchGuessListAdapter
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_search.*
import unnamed.ServerApi
import unnamed.showPage
import java.net.URLEncoder

/** Search: the hot words to pick from, or a typed word; either lists the wallpapers whose names hold it. */
class SearchActivity : BaseActivity() {
    private val guessAdapter = SearchGuessListAdapter()
    private val resultAdapter = RecommendDetailedAdapter()
    private var word = ""
    private var page = 1

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initView() {
        rcvGuess.layoutManager = GridLayoutManager(this, 3)
        rcvGuess.adapter = guessAdapter
        rcvResult.layoutManager = GridLayoutManager(this, 2)
        rcvResult.adapter = resultAdapter
    }

    override fun initListener() {
        imgBack.setOnClickListener { finish() }
        guessAdapter.setOnItemClickListener { _, _, position -> search(guessAdapter.data[position].guessName) }
        tvSearch.setOnClickListener { search(etSearch.text.toString()) }
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search(etSearch.text.toString()) }
        }
        resultAdapter.loadMoreModule.setOnLoadMoreListener { loadResults() }
    }

    override fun loadData() {
        ServerApi.get<SearchGuessParentBean>("hotwords", SearchGuessParentBean::class.java, { hot ->
            guessAdapter.setList(hot.configHotWords)
            etSearch.hint = hot.inputPlaceholder
            tvTips.text = hot.tips
        }, { ToastUtils.showShort(R.string.no_net_title) })
    }

    private fun search(text: String) {
        word = text.trim()
        if (word.isEmpty()) return
        etSearch.setText(word)
        page = 1
        loadResults()
    }

    private fun loadResults() {
        val path = "search?word=${URLEncoder.encode(word, "UTF-8")}&page=$page"
        ServerApi.get<ArrayList<WallPaperBean>>(path, object : TypeToken<ArrayList<WallPaperBean>>() {}.type, { list ->
            page = resultAdapter.showPage(page, list)
            llGuess.visibility = View.GONE
            rcvResult.visibility = View.VISIBLE
        }, { resultAdapter.loadMoreModule.loadMoreFail() })
    }
}
