package com.dalritro.pipi.wallpaper.mine

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryAdapter
import kotlinx.android.synthetic.main.fragment_has_set.*

/** The wallpapers of one type (0 videos, 1 pictures) set through this app. */
class HasSetWallpaperFragment : BaseFragment() {
    private val adapter = MakeHistoryAdapter()

    fun setType(type: Int): HasSetWallpaperFragment {
        arguments = Bundle().apply { putInt(TYPE, type) }
        return this
    }

    override fun getLayoutId(): Int = R.layout.fragment_has_set

    override fun initView() {
        rcvHasSet.layoutManager = GridLayoutManager(requireContext(), 3)
        rcvHasSet.adapter = adapter
    }

    override fun loadData() {
        adapter.setList(HasSetHistory.wallpapers(requireArguments().getInt(TYPE)))
    }

    companion object {
        private const val TYPE = "type"
    }
}
