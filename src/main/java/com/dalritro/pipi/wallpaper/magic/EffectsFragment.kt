/*
 * Hosts two pages in a ViewPager2 under a custom-styled tab strip, with a MagicFragment first and
 * a LandingWallpaperFragment second. initData builds the page list and its adapter. initView binds
 * that adapter to vpHome and attaches a TabLayoutMediator that inflates one tab view per page.
 * initListener wires the selection styling, the add button and the no-network panel. initView
 * reads adapter, so initData must run before it or the lateinit access throws.
 */
package com.dalritro.pipi.wallpaper.magic

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.make.MakeSelectorActivity
import kotlinx.android.synthetic.main.layout_fragment_effects.*
import unnamed.StringDecoder

class EffectsFragment : BaseFragment() {

    /**
     * Built in initData over the fragments list; being lateinit, any read before initData throws.
     */
    lateinit var adapter: ViewPagerFragmentAdapter
    /**
     * Index of the most recently selected tab, written by onTabSelected; it starts at 0, the tab
     * that is styled as selected when created.
     */
    var currentPosition = 0
    lateinit var mediator: TabLayoutMediator

    /**
     * Tab titles by page index: titles[i] labels page i, so this order must match the order in
     * which initData adds the pages.
     */
    private var titles = arrayListOf(StringDecoder.decode("0Liy1YGl35im0Ieg"), StringDecoder.decode("37O41buo05az0Y6N"))
    private var fragments = mutableListOf<androidx.fragment.app.Fragment>()

    override fun getLayoutId(): Int {
        return  R.layout.layout_fragment_effects
    }

    override fun initData() {
        super.initData()
        // The order of these adds sets the tab order: index 0 is MagicFragment and index 1 is
        // LandingWallpaperFragment.
        fragments.add(MagicFragment())
        fragments.add(LandingWallpaperFragment())
        adapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    /** The no-network panel's retry: the tabs load again. */
    override fun loadData() = reloadHostedPages()

    override fun initView() {
        super.initView()
        vpHome.adapter = adapter
        // With only two pages, a limit of 2 keeps both pages within range, so switching tabs does
        // not have to recreate either one.
        vpHome.offscreenPageLimit = 2
        mediator = TabLayoutMediator(
            tbHome,
            vpHome
        ) { tab: TabLayout.Tab, i: Int -> // Styling each tab here
            if (i < titles.size && context != null) {
                val tabView = LayoutInflater.from(context).inflate(R.layout.layout_main_tab_item, null)
                val tvTitle = tabView.findViewById<TextView>(R.id.tvTabItem)
                tvTitle.text = titles[i]
                tabView.tag = i

                tab.customView = tabView
                // Page 0 starts selected, so its tab gets the selected look here: a visible image,
                // 24sp text and the selected color. Later changes come only from the listener in
                // initListener.
                if (i == 0) {
                    val imageView: ImageView = tabView.findViewById(R.id.imgTabItem)
                    imageView.visibility = View.VISIBLE
                    val titleView: TextView? = tabView.findViewById(R.id.tvTabItem)
                    titleView?.textSize = 24f
                    titleView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_sel_home_tab))
                }
            }
        }
        mediator.attach()
    }

    override fun initListener() {
        super.initListener()
        imgAdd.setOnClickListener {
            startActivity(Intent(requireContext(), MakeSelectorActivity::class.java))
        }
        tbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Matches the first-tab styling in initView. A selected tab shows the image and 24sp
            // text, and an unselected tab hides the image and drops to 18sp. INVISIBLE keeps the
            // image's space in the layout.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return

                val customView = tab.customView
                if (customView != null) {
                    val imageView: ImageView = customView.findViewById(R.id.imgTabItem)
                    imageView.visibility = View.VISIBLE
                    val titleView: TextView? = tab.customView?.findViewById(R.id.tvTabItem)
                    titleView?.textSize = 24f
                    titleView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_sel_home_tab))
                }

                currentPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return

                val customView = tab.customView
                if (customView != null) {
                    val imageView: ImageView = customView.findViewById(R.id.imgTabItem)
                    imageView.visibility = View.INVISIBLE
                    val titleView: TextView? = tab.customView?.findViewById(R.id.tvTabItem)
                    titleView?.textSize = 18f
                    titleView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_no_sel_home_tab))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The no-network panel works as a retry button by calling loadData again.
        clNoNetRoot.setOnClickListener {
            loadData()
        }
    }

}
