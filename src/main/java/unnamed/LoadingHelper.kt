package unnamed

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** One loading popup with a text over the top activity. */
object LoadingHelper {
    private var popup: LoadingPopup? = null

    fun show(text: String) {
        dismiss()
        val activity: Activity = ActivityUtils.getTopActivity() ?: return
        popup = XPopup.Builder(activity).setDismissOnTouchOutside(false).setCancelable(false)
            .asCustom(LoadingPopup(activity, text))
        popup?.show()
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    private class LoadingPopup(context: Context, private val text: String) : CenterPopupView(context) {
        override fun getImplLayoutId() = R.layout.layout_loading

        override fun onCreate() {
            findViewById<TextView>(R.id.tvLoading).text = text
        }
    }
}
