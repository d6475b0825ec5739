package com.dalritro.pipi.wallpaper.make.history

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import kotlinx.android.synthetic.main.activity_wall_paper_list_mine.*
import unnamed.StringDecoder

class MakeHistoryListActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_wall_paper_list_mine
    }

    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    private val fragments = mutableListOf<Fragment>()

    private val tabTitles = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    lateinit var tabMediator: TabLayoutMediator
    override fun initData() {
        super.initData()
        fragments.add(MakeHistoryVideoFragment())
        fragments.add(MakeHistoryPictureFragment())
        pagerAdapter = ViewPagerFragmentAdapter(this)
            .setFragments(fragments)
    }

    override fun initView() {
        super.initView()
        titleLine.visibility = View.GONE
        tvTitle.text = StringDecoder.decode("")
        vpMine.adapter = pagerAdapter
        vpMine.offscreenPageLimit = 2
        tabMediator = TabLayoutMediator(tbMine, vpMine) { tab, position ->
            configureTab(this@MakeHistoryListActivity, tab, position)
        }
        tabMediator.attach()
    }

    override fun initListener() {
        super.initListener()
        tbMine.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }

                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(this@MakeHistoryListActivity, R.color.tab_text_selected)
                    )
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTypeface(
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    return
                }

                tab.customView?.apply {
                    findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(this@MakeHistoryListActivity, R.color.tab_text_unselected)
                    )
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTypeface(
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
    }

    private fun configureTab(
        activity: MakeHistoryListActivity,
        tab: TabLayout.Tab,
        position: Int
    ) {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.layout_mine_tab_item, null)
        view.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
        view.tag = position

        if (position == 0) {
            view.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvTabItem)
                .setTextColor(ContextCompat.getColor(activity, R.color.tab_text_selected))
            view.findViewById<TextView>(R.id.tvTabItem)
                ?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            view.findViewById<TextView>(R.id.tvTabItem)
                .setTextColor(ContextCompat.getColor(activity, R.color.tab_text_unselected))
        }

        tab.customView = view
    }
}
