package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Screens show getLayoutId(), then set themselves up in the order of the steps below. */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the steps, so each step can find its views.
        setContentView(getLayoutId())
        // Data comes before views, so initView can show what initData read.
        initData()
        initView()
        initListener()
        initLoad()
        loadData()
    }

    open fun initData() {}

    open fun initView() {}

    open fun initListener() {}

    open fun initLoad() {}

    open fun loadData() {}
}
