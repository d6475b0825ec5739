/*
 * A centred popup about the overlay permission: confirm dismisses it and then calls the callback,
 * while close only dismisses.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import com.dalritro.pipi.wallpaper.R
import com.lxj.xpopup.core.CenterPopupView

/** Tells why the overlay permission is needed; confirm goes on to ask for it. */
class RequestFloatPermissionDialog(activity: Activity, private val callback: Callback) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.layout_dialog_request_float_permission

    override fun onCreate() {
        findViewById<android.view.View>(R.id.floatPermissionConfirm).setOnClickListener {
            // Dismissed first, so the popup is already closing when onConfirm goes on to ask for
            // the permission.
            dismiss()
            callback.onConfirm()
        }
        findViewById<android.view.View>(R.id.floatPermissionClose).setOnClickListener { dismiss() }
    }

    interface Callback {
        fun onConfirm()
    }
}
