/*
 * Serves a fixed list of fragment instances to a ViewPager2: the count is the list size and
 * createFragment returns the instance at that position. setFragments returns the adapter for
 * chaining and must run before the pager asks for pages.
 */
package com.dalritro.pipi.wallpaper.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2, one fragment each. */
class ViewPagerFragmentAdapter : FragmentStateAdapter {
    private var fragments: List<Fragment> = emptyList()

    constructor(fragment: Fragment) : super(fragment)

    constructor(activity: FragmentActivity) : super(activity)

    fun setFragments(list: List<Fragment>): ViewPagerFragmentAdapter {
        fragments = list
        return this
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
