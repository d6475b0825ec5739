/*
 * Shows a centered XPopup dialog that asks the user to grant a permission for making wallpapers.
 * In the reject case, onCreate replaces the details text with a decoded message and colors part of
 * it. Both buttons dismiss the dialog first and then forward to the optional callback. View
 * lookups go through a map that caches views by id.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import androidx.core.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

/**
 * @description: 制作权限申请弹窗
 *
 */
class MakePermissionDialog(
    val activity: Activity,
    val dialogType: PermissionDialogType,
    val callback: PermissionDialogCallback?
) : CenterPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        // Dialogs of any other type keep the details text from the layout.
        if (dialogType == PermissionDialogType.reject) {
            val s = StringDecoder.decode("3puC1a2bbd2ciNOInmzUrLHXjKDSpJnUmJTVprLQtbDbmI3amIvcp5/UrY3XsLjTrbLar6U=")
            val builder = SpannableStringBuilder(s)
            // Android spans use an exclusive end, so characters 2, 3 and 4 are colored. setSpan
            // needs the decoded text to be at least five characters long. INCLUSIVE_INCLUSIVE also
            // colors text inserted later at either edge.
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.make_dialog_highlight)),
                2,
                5,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            (findViewCached(R.id.makePermissionDetails) as TextView).text = builder
        }
        // The !! throws if the layout lacks this id. The callback runs after dismiss has been
        // requested, not before.
        findViewCached(R.id.makePermissionSure)!!.setOnClickListener {
            dismiss()
            callback?.confirm()
        }
        findViewCached(R.id.makePermissionClose)!!.setOnClickListener {
            dismiss()
            callback?.close()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_make_permission


    @JvmField
    var viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the cached view if there is one; otherwise it calls findViewById and caches only a
     * non-null result.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view == null) return null
            viewCache[id] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }


    /**
     * confirm is called for the sure button and close for the close button, each after dismiss.
     */
    interface PermissionDialogCallback {
        fun confirm()
        fun close()
    }

}
