package com.dalritro.pipi.wallpaper

import android.app.Application
import com.blankj.utilcode.util.Utils
import unnamed.PetConfig

/** Sets up utilcode (its top-activity tracking, used by LoadingHelper) and binds the pets' service, so the opened pets come back. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs first, before anything asks utilcode for the application or the top activity.
        Utils.init(this)
        PetConfig.init(this)
    }
}
