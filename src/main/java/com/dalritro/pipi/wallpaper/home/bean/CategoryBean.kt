package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A wallpaper category; defaultShow marks the one selected first. */
@Keep
class CategoryBean : Serializable {
    var id: Int = 0
    var name: String? = null
    /**
     * Stays false when the back end's JSON leaves the field out.
     */
    var defaultShow: Boolean = false
}
