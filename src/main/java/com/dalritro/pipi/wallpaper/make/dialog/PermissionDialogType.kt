package com.dalritro.pipi.wallpaper.make.dialog

/** When MakePermissionDialog shows: before the storage permission is asked, or after it was refused. */
enum class PermissionDialogType {
    request,
    reject
}
