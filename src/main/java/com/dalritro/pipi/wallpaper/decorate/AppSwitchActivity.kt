/*
 * Opens with cbSwitchWx and cbSwitchQq checked as MakeSettings reports; only the close button has
 * a listener here.
 */
package com.dalritro.pipi.wallpaper.decorate

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import kotlinx.android.synthetic.main.activity_app_switch.*
import unnamed.MakeSettings

/** Shows which apps the chat skin is set for. */
class AppSwitchActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_app_switch

    /**
     * Read on each creation, so the boxes follow MakeSettings' current values.
     */
    override fun initView() {
        cbSwitchWx.isChecked = MakeSettings.isWxChecked()
        cbSwitchQq.isChecked = MakeSettings.isQqChecked()
    }

    override fun initListener() {
        imgClose.setOnClickListener { finish() }
    }
}
