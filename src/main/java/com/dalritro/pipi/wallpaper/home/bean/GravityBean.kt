package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A gravity wallpaper: a preview and its image layers, back to front. */
@Keep
class GravityBean : Serializable {
    var id: Int = 0
    var wallpaperName: String? = null
    var previewImage: String? = null
    var wallpaperImg: String? = null
    /**
     * May be null; the preview then uses wallpaperImg as the only layer.
     */
    var layers: ArrayList<String>? = null
}
