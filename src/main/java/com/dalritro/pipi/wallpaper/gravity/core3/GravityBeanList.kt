package com.dalritro.pipi.wallpaper.gravity.core3

import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import java.io.Serializable

/** A list of gravity wallpapers and the one to show first, handed to the preview. */
class GravityBeanList : Serializable {
    /**
     * Index into listData of the wallpaper shown first.
     */
    var position: Int = 0
    var listData: ArrayList<GravityBean>? = null
}
