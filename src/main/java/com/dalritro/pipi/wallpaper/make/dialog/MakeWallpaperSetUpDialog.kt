/*
 * Shows a centered dialog that reports whether making a wallpaper succeeded or failed. onCreate
 * adds a type-specific suffix to a base message, colors a fixed range of it, and swaps in a
 * failure logo when the type is not success. For success, it logs a tracking event when the dialog
 * is created and another when the sure button is tapped, both tagged with sourceTag. Buttons
 * dismiss the dialog before calling the optional callback.
 */
package com.dalritro.pipi.wallpaper.make.dialog

import android.app.Activity
import androidx.core.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.dalritro.pipi.wallpaper.R
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * @description: 壁纸设置弹窗
 *
 */
class MakeWallpaperSetUpDialog constructor(
    val activity: Activity,
    private val type: SetUpDialogType,
    val callback: SetUpDialogCallback?,
    private val sourceTag: String = ""
) : CenterPopupView(activity) {

    /**
     * This field is appended to rather than reset, so it holds the base text plus one suffix for
     * each onCreate call.
     */
    private var detailsText = StringDecoder.decode("06idEGrVvqTVrLBoHWrVvqTVrLDQuIfXi6lv")

    override fun onCreate() {
        super.onCreate()
        // Every type other than success takes the failure branch.
        if (type == SetUpDialogType.success) {
            detailsText += StringDecoder.decode("35WA2ayR0ZuT0aSz2J6W07+t3reI")
            // This event is logged when the dialog is created; its third argument is null, while
            // the one logged on confirm fills it in.
            EventTracker.track(
                StringDecoder.decode("W1VeWV9UaUJTWlhFUUFWRA=="),
                EventTracker.buildEvent(
                    StringDecoder.decode("07yD1Iyv05az0Y6NAR8D"), StringDecoder.decode("3pqL14yd0L2i076q"), null,
                    StringDecoder.decode("0K+o1bS6"), sourceTag = sourceTag
                )
            )
        } else {
            detailsText += StringDecoder.decode("37O514qU0Y6f3pqL14yd")
            (findViewCached(R.id.makeDialogSetupLogo) as ImageView).setImageResource(R.mipmap.make_dialog_setup_failure_logo)
        }
        val builder = SpannableStringBuilder(detailsText)
        // With an exclusive end, characters 2 through 11 are colored, which is ten characters, so
        // the combined text must be at least twelve characters long.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.make_dialog_highlight)),
            2,
            12,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        (findViewCached(R.id.makeDialogSetupDetails) as TextView).text = builder
        findViewCached(R.id.makeDialogSetupSure)!!.setOnClickListener {
            dismiss()
            callback?.confirm()
            // Only a success dialog logs the confirm event; the close button logs nothing.
            if(type == SetUpDialogType.success) {
                EventTracker.track(
                    StringDecoder.decode("W1VeWV9UaUJTWlhFUUFWRA=="),
                    EventTracker.buildEvent(
                        StringDecoder.decode("07yD1Iyv05az0Y6NAR8D"), StringDecoder.decode("3pqL14yd0L2i076q"), StringDecoder.decode("0ZWb1Z+p"), StringDecoder.decode("0baM1baI"), sourceTag = sourceTag
                    )
                )
            }
        }
        findViewCached(R.id.makeDialogSetupClose)!!.setOnClickListener {
            dismiss()
            callback?.close()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_make_setup


    @JvmField
    var viewCache = mutableMapOf<Int, View>()

    /**
     * Uses the same lookup as findViewCached in MakePermissionDialog: hits come from the map, and
     * null results are not stored.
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


    interface SetUpDialogCallback {
        fun confirm()
        fun close()
    }

}
