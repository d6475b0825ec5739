package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.R

/** Pages inflate getLayoutId(), then set themselves up in the order of the steps below once the view exists. */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    /**
     * Not attached here; the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a page whose view is rebuilt sets up and loads
        // again.
        initData()
        initView()
        initListener()
        initItemListener()
        initEvent()
        loadData()
    }

    open fun initData() {}

    open fun initView() {}

    open fun initListener() {}

    open fun initItemListener() {}

    open fun initEvent() {}

    open fun loadData() {}

    /** Loads this page again, and the pages it hosts. */
    fun reloadData() {
        loadData()
        reloadHostedPages()
    }

    /** Loads the pages this one hosts again. */
    protected fun reloadHostedPages() = childFragmentManager.fragments.forEach { (it as? BaseFragment)?.reloadData() }

    /** The no-network panel of the page hosting this one: a child of its root, not one a hosted page holds. */
    protected fun noNetPanel(): View? = (parentFragment?.view as? ViewGroup)?.let { root ->
        (0 until root.childCount).map(root::getChildAt).firstOrNull { it.id == R.id.clNoNetRoot }
    }
}
