package com.dalritro.pipi.wallpaper.mine

import androidx.recyclerview.widget.GridLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.gravity.GravityAdapter
import kotlinx.android.synthetic.main.fragment_has_set.*

/** The gravity wallpapers set through this app. */
class HasSetGravityWallpaperFragment : BaseFragment() {
    private val adapter = GravityAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_has_set

    override fun initView() {
        rcvHasSet.layoutManager = GridLayoutManager(requireContext(), 3)
        rcvHasSet.adapter = adapter
    }

    override fun loadData() {
        adapter.setList(HasSetHistory.gravities())
    }
}
