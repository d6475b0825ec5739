package com.dalritro.pipi.wallpaper.charge

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.gson.Gson

/** The charging animation the user chose, kept in the app's preferences. */
object ChargeManager {
    const val PREFERENCES = "charge"
    const val USER_ANIMATION = "userChargeAnimation"

    /** Saves the user-made animation as the charging animation. */
    fun 保存用户制作的充电动画到系统壁纸(bean: WallPaperBean) {
        // Stored as JSON under USER_ANIMATION, replacing any earlier choice. apply writes to disk
        // in the background.
        Utils.getApp().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(USER_ANIMATION, Gson().toJson(bean)).apply()
    }
}
