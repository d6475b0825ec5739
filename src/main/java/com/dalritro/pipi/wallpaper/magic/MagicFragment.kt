/*
 * Shows one NatureMagicItemFragment page per category in a ViewPager2, with a tab strip and a
 * category pop-up that can both select pages. The page list stays empty until categories arrive.
 * loadData asks HomePresenter for them, and the HomeView callback showCategories rebuilds the
 * pages and attaches the TabLayoutMediator. showError instead shows the no-network panel, and
 * tapping that panel loads again. The mediator is built in initView but first attached in
 * showCategories, so tabs appear only after a successful load.
 */
package com.dalritro.pipi.wallpaper.magic

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.nature.NatureMagicItemFragment
import kotlinx.android.synthetic.main.layout_fragment_magic.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CategorySelectListener
import unnamed.HomeView
import unnamed.MessageEvent

class MagicFragment : BaseFragment(),HomeView {

    lateinit var presenter: HomePresenter
    lateinit var adapter: ViewPagerFragmentAdapter
    lateinit var mediator: TabLayoutMediator
    /**
     * Copy of the last loaded categories. The mediator's tab callback reads names from this list,
     * so it must be filled before the mediator attaches.
     */
    private var categories = arrayListOf<CategoryBean>()
    /**
     * Shared with the adapter through setFragments; it is cleared and refilled on each load.
     */
    private var fragments = mutableListOf<androidx.fragment.app.Fragment>()
    var currentPosition = 0

    override fun getLayoutId(): Int {
        return  R.layout.layout_fragment_magic
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        presenter = HomePresenter(this)
        // The adapter starts over the still-empty fragments list and gets pages only in
        // showCategories.
        adapter = ViewPagerFragmentAdapter(this).setFragments(fragments)
    }

    override fun initView() {
        super.initView()
        vpHome.adapter = adapter
        vpHome.offscreenPageLimit = 2
        mediator = TabLayoutMediator(
            magicTbHome,
            vpHome
        ) { tab: TabLayout.Tab, i: Int -> // Styling each tab here
            if (i < categories.size && context != null) {
                val tabView = LayoutInflater.from(context).inflate(R.layout.layout_new_homt_tab_item, null)
                val tvTitle = tabView.findViewById<TextView>(R.id.tvTabItem)
                tvTitle.text = categories[i].name
                tabView.tag = i
                tab.customView = tabView
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData, so the bus keeps no reference to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun loadData() {
        super.loadData()
        // Each call requests the category list again; showCategories and showError are this
        // fragment's HomeView callbacks for the outcome.
        presenter.loadCategories(3)
    }

    override fun initEvent() {
        super.initEvent()
        // Picking a category in the pop-up selects the matching tab, and the mediator then moves
        // the pager to that page. The positions line up because setTabs receives the same list the
        // tabs are built from.
        categoryPopLayout?.setOnSelectListener(object : CategorySelectListener{
            override fun onCategorySelect(position: Int) {
                magicTbHome.selectTab(magicTbHome.getTabAt(position))
            }
        })

        magicTbHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A selected tab gets the bg_fae14d_c16 background and the selected color, and an
            // unselected tab gets the white background. Tabs without a custom view are skipped.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                if (tab.customView != null) {
                    val titleView: TextView? = tab.customView?.findViewById(R.id.tvTabItem)
                    titleView?.setBackgroundResource(R.drawable.bg_fae14d_c16)
                    titleView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_sel_home_tab))
                }
                currentPosition = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) return
                if (tab.customView != null) {
                    val titleView: TextView? = tab.customView?.findViewById(R.id.tvTabItem)
                    titleView?.setBackgroundResource(R.drawable.bg_white_c16)
                    titleView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_no_sel_home_tab))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        clNoNetRoot.setOnClickListener {
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {

    }

    override fun showError(error: Int) {
        // Any error code shows the no-network panel, and tapping the panel calls loadData again.
        clNoNetRoot?.visibility = View.VISIBLE
    }

    override fun showCategories(categories: ArrayList<CategoryBean>) {
        // With only one category the tab strip is hidden, because there is nothing to switch
        // between.
        if (categories.size == 1) {
            magicTbHome.visibility = View.GONE
        }
        clNoNetRoot?.visibility = View.GONE
        // 设置显示选择的分类
        var selectedPosition = 0
        // Picks the first category flagged defaultShow, or 0 if none is flagged. For example,
        // flags at indices 2 and 4 give 2.
        for (i in categories.indices) {
            if (categories[i].defaultShow) {
                selectedPosition = i
                break
            }
        }

        // Filled before the attach below, because the mediator callback titles the tabs from this
        // list.
        this.categories.clear()
        this.categories.addAll(categories)
        categoryPopLayout?.setTabs(categories)

        // Detaching first lets the attach below rebuild every tab from the new page count and
        // names.
        mediator.detach()

        // The pages are rebuilt from this load's categories, so a second load replaces the first set.
        fragments.clear()
        for (i in categories.indices) {
            fragments.add(NatureMagicItemFragment(categories[i]))
        }
        adapter.setFragments(fragments).notifyDataSetChanged()// 设置数据
        mediator.attach()

        // Posted so the jump runs after the adapter change and the tab rebuild are applied;
        // passing false switches pages without the scroll animation.
        vpHome?.post {
            vpHome?.setCurrentItem(selectedPosition, false)
        }

    }


}
