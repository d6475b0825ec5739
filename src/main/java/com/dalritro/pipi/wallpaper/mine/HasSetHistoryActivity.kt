/*
 * Shows a three-page history screen: a ViewPager2 holds two HasSetWallpaperFragment pages (types 0
 * and 1) and one HasSetGravityWallpaperFragment, and a TabLayout with custom tab views is linked
 * to it. initData reads the starting page from the launching intent. initView builds the pages and
 * tabs, then jumps to that page. initListener recolors the tab views as the selection moves. A
 * tab's highlight lives only in its custom view, so configureTab paints tab 0 as selected and the
 * listener repaints tabs on each selection change.
 */
package com.dalritro.pipi.wallpaper.mine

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
import kotlinx.android.synthetic.main.activity_has_set_history.*
import unnamed.StringDecryptor

class HasSetHistoryActivity : BaseActivity() {

    /**
     * Page index to open first, read in initData; it is 0 when the intent carries no such extra.
     */
    var startPage = 0
    var pagerAdapter: ViewPagerFragmentAdapter? = null
    /**
     * Tab labels indexed by pager position; configureTab gives a custom view only to positions
     * below this list's size.
     */
    var tabTitles = listOf(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
    private val fragments = arrayListOf<Fragment>()

    override fun initData() {
        super.initData()
        startPage = intent.getIntExtra(StringDecryptor.decrypt(""), 0)
    }

    override fun initView() {
        super.initView()
        tvTitle.text = StringDecryptor.decrypt("")

        // 创建 Fragment
        fragments.add(HasSetWallpaperFragment().setType(0))
        // The order of this list fixes the pager positions and must match the order of tabTitles.
        fragments.add(HasSetWallpaperFragment().setType(1))
        fragments.add(HasSetGravityWallpaperFragment()) // 重力壁纸

        pagerAdapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
        vpHasSet.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // a fragment.
        vpHasSet.offscreenPageLimit = 3

        // 设置 TabLayout
        TabLayoutMediator(tbHasSet, vpHasSet) { tab, position ->
            configureTab(tab, position)
        }.attach()

        // Posted so the jump runs on a later main-thread message, after the adapter and mediator
        // are attached; false skips the scroll animation. When startPage is not 0, the selection
        // change fires the tab listener, which moves the highlight off tab 0.
        vpHasSet.post {
            vpHasSet.setCurrentItem(startPage, false)
        }
    }

    override fun initListener() {
        super.initListener()

        tbHasSet.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs at positions past tabTitles get no custom view in configureTab, so there is
                // nothing to recolor.
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(ContextCompat.getColor(this@HasSetHistoryActivity, R.color.tab_text_selected))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(ContextCompat.getColor(this@HasSetHistoryActivity, R.color.tab_text_unselected))
                tab.customView?.findViewById<View>(R.id.vLine)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Adds nothing to the base behavior.
     */
    override fun initLoad() {
        super.initLoad()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_has_set_history
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        if (position < tabTitles.size) {
            // Inflated without a parent; TabLayout hosts it once it is assigned as the tab's
            // custom view.
            val customView = LayoutInflater.from(this).inflate(R.layout.tab_has_set, null)
            customView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
            customView.tag = position
            // Tab 0 starts in the selected style to match the pager's initial page; the other tabs
            // keep the layout's default look until the listener changes them.
            if (position == 0) {
                customView.findViewById<TextView>(R.id.tvTabItem)
                    ?.setTextColor(ContextCompat.getColor(this, R.color.tab_text_selected))
                customView.findViewById<View>(R.id.vLine)?.visibility = View.VISIBLE
            }
            tab.customView = customView
        }
    }

}
