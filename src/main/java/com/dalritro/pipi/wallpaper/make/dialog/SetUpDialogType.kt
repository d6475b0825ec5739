package com.dalritro.pipi.wallpaper.make.dialog

/** What MakeWallpaperSetUpDialog tells: the made wallpaper was set, or it failed. */
enum class SetUpDialogType {
    success,
    failure
}
