package unnamed

import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.dalritro.pipi.wallpaper.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** One loading popup with a text over the top activity. */
object LoadingHelper {
    private var popup: CenterPopupView? = null

    fun show(text: String) {
        dismiss()
        val activity = ActivityUtils.getTopActivity() ?: return
        popup = XPopup.Builder(activity).setDismissOnTouchOutside(false).setCancelable(false)
            .asCustom(object : CenterPopupView(activity) {
                override fun getImplLayoutId() = R.layout.layout_loading

                override fun onCreate() {
                    findViewById<TextView>(R.id.loadingText).text = text
                }
            }).show()
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
