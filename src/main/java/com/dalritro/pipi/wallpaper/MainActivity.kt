/*
 * Hosts the home, effects and pets pages in a ViewPager2 whose tab labels come from titles by the
 * same index, so titles and the fragment list must keep the same order.
 */
package com.dalritro.pipi.wallpaper

import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.magic.EffectsFragment
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.pet.PetFragment
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.activity_main.*

/** The launcher: the home, effects and pets pages, switched by the tab bar. */
class MainActivity : BaseActivity() {
    private val titles = intArrayOf(R.string.page_home, R.string.page_effects, R.string.page_pets)

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        vpMain.adapter = ViewPagerFragmentAdapter(this).setFragments(listOf(MainFragment(), EffectsFragment(), PetFragment()))
        // Swiping is turned off, so pages change only through the tab bar.
        vpMain.isUserInputEnabled = false
        TabLayoutMediator(tbMain, vpMain) { tab, position -> tab.setText(titles[position]) }.attach()
    }
}
