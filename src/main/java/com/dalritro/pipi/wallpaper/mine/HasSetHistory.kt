package com.dalritro.pipi.wallpaper.mine

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The wallpapers set through this app, newest first, kept on the device: videos (0), pictures (1), gravity. */
object HasSetHistory {
    const val VIDEO = 0
    const val PICTURE = 1
    private const val PREFS = "has_set_history"
    private const val GRAVITY = "gravity"
    private val gson = Gson()

    private val prefs get() = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun addWallpaper(type: Int, bean: WallPaperBean) {
        val list = wallpapers(type)
        list.removeAll { it.wallpaperImg == bean.wallpaperImg }
        list.add(0, bean)
        prefs.edit().putString(type.toString(), gson.toJson(list)).apply()
    }

    fun wallpapers(type: Int): ArrayList<WallPaperBean> =
        gson.fromJson(prefs.getString(type.toString(), null), object : TypeToken<ArrayList<WallPaperBean>>() {}.type)
            ?: arrayListOf()

    fun addGravity(bean: GravityBean) {
        val list = gravities()
        list.removeAll { it.id == bean.id }
        list.add(0, bean)
        prefs.edit().putString(GRAVITY, gson.toJson(list)).apply()
    }

    fun gravities(): ArrayList<GravityBean> =
        gson.fromJson(prefs.getString(GRAVITY, null), object : TypeToken<ArrayList<GravityBean>>() {}.type)
            ?: arrayListOf()
}
