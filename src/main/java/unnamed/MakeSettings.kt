package unnamed

import android.app.Activity
import android.content.Context
import android.provider.Settings
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.gson.Gson

/** The chat-skin settings made on MakeWeChatActivity, kept in the app's preferences. */
object MakeSettings {
    private const val WX_CHECKED = "wxChecked"
    private const val QQ_CHECKED = "qqChecked"
    private const val PROGRESS = "wallpaperProgress"
    private const val WALLPAPER = "wallpaperBean"

    private val preferences get() = Utils.getApp().getSharedPreferences("make_settings", Context.MODE_PRIVATE)

    fun setWxChecked(checked: Boolean) = preferences.edit().putBoolean(WX_CHECKED, checked).apply()

    fun isWxChecked() = preferences.getBoolean(WX_CHECKED, false)

    fun setQqChecked(checked: Boolean) = preferences.edit().putBoolean(QQ_CHECKED, checked).apply()

    fun isQqChecked() = preferences.getBoolean(QQ_CHECKED, false)

    fun setWallpaperProgress(progress: Int) = preferences.edit().putInt(PROGRESS, progress).apply()

    fun setWallpaperBean(bean: WallPaperBean) = preferences.edit().putString(WALLPAPER, Gson().toJson(bean)).apply()

    fun checkOverlayPermission(context: Context) = Settings.canDrawOverlays(context)

    /** Asks for the overlay permission; [callback] gets 1 when granted, 0 when refused. */
    fun requestOverlayPermission(activity: Activity, callback: Callback<Int>) {
        PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
            override fun onGranted() = callback.call(1)

            override fun onDenied() = callback.call(0)
        })
    }
}
