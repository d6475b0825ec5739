package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A wallpaper as the back end lists it; user-made ones carry the uploaded file's name. */
@Keep
class WallPaperBean : Serializable {
    var id: Int = 0
    var wallpaperName: String? = null
    var wallpaperImg: String? = null
    var previewImage: String? = null
    var reSizeImg: String? = null
    var likeNumStr: String? = null
    var type: String? = null

    /**
     * Gson uses the field name, and Kotlin gives it an is prefix that the JSON name lacks.
     */
    @SerializedName("userMakeWallpaper")
    var isUserMakeWallpaper: Boolean = false
    var userMakeWallpaperId: String? = null
}
