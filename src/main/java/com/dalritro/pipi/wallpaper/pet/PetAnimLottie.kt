package com.dalritro.pipi.wallpaper.pet

/** A pet's walk animations, by the file each has in the pet's resource zip. */
enum class PetAnimLottie(val fileName: String) {
    LEFT_ANIM("left.json"),
    RIGHT_ANIM("right.json")
}
