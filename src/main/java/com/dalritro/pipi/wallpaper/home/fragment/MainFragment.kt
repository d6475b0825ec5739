package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.MakeSelectorActivity
import com.dalritro.pipi.wallpaper.search.SearchActivity
import kotlinx.android.synthetic.main.layout_fragment_main.*
import unnamed.StringDecoder

class MainFragment : BaseFragment() {
    lateinit var tabLayoutMediator: TabLayoutMediator
    var selectedTab = 0
    lateinit var pagerAdapter: ViewPagerFragmentAdapter
    private var tabTitles = arrayListOf(StringDecoder.decode(""), StringDecoder.decode(""))
    private var fragments: MutableList<Fragment> = ArrayList()

    override fun initData() {
        super.initData()
        fragments.add(HomeFragment().setTabType(0))
        fragments.add(HomeFragment().setTabType(1))
        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun initView() {
        super.initView()
        vpHome.adapter = pagerAdapter
        vpHome.offscreenPageLimit = 2
        tabLayoutMediator = TabLayoutMediator(tbHome, vpHome,) { tab, position ->
            if (position >= tabTitles.size || context == null) return@TabLayoutMediator
            val v = LayoutInflater.from(context).inflate(R.layout.layout_main_tab_item, null)
            v.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
            v.tag = position
            tab.customView = v // 设置自定义的tab布局
            if (position == 0) {
                v.findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                v.findViewById<TextView>(R.id.tvTabItem)?.textSize = 24f
                v.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.text_color_sel_home_tab)
                )
            }
        }
        tabLayoutMediator.attach()
    }

    override fun initListener() {
        super.initListener()
        imgAdd.setOnClickListener {
            startActivity(Intent(requireContext(), MakeSelectorActivity::class.java))
        }
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.apply {
                    findViewById<ImageView>(R.id.imgTabItem).visibility = View.VISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.textSize = 24f
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.text_color_sel_home_tab)
                    )
                }
                selectedTab = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.apply {
                    findViewById<ImageView>(R.id.imgTabItem).visibility = View.INVISIBLE
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.textSize = 18f
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.text_color_no_sel_home_tab)
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        clNoNetRoot.setOnClickListener {
            reloadData()
        }
        flSearch.setOnClickListener{
            startActivity(Intent(requireContext(), SearchActivity::class.java))
            requireActivity().overridePendingTransition(R.anim.activity_enter,R.anim.activity_exit)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabLayoutMediator.detach()
    }

    override fun getLayoutId() = R.layout.layout_fragment_main
}
