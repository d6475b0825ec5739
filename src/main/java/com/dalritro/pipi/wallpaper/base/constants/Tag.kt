/*
 * Sends debug messages to logcat under one shared tag.
 */
package com.dalritro.pipi.wallpaper.base.constants

import android.util.Log

object Tag {
    const val TAG = "wallpaper"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}
