package com.dalritro.pipi.wallpaper

import android.app.Application
import unnamed.PetConfig

/** Binds the pets' service at start, so the opened pets come back. */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        PetConfig.init(this)
    }
}
