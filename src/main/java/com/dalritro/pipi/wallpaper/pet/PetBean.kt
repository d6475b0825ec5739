package com.dalritro.pipi.wallpaper.pet

/** A pet as the server lists it; resUrl is the zip of its Lottie animations. */
class PetBean(
    var id: Int = 0,
    var wallpaperName: String? = null,
    var previewImage: String? = null,
    var resUrl: String? = null
)
