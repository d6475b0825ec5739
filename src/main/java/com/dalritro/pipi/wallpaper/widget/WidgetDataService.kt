/*
 * Starts a WidgetUpdateScheduler when the service is created and stops it when the service is
 * destroyed, so the scheduler runs only while the service lives. Binding returns a LocalBinder
 * with no methods.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.StringDecryptor
import unnamed.WidgetUpdateScheduler

class WidgetDataService : Service() {
    // Binder given to clients.
    var binder: LocalBinder? = null

    // Binder given to clients.
    inner class LocalBinder : Binder()

    private val widgetUpdater = WidgetUpdateScheduler()

    override fun onBind(intent: Intent?): IBinder? {
        /**
         * Each bind creates a new binder and replaces the field's previous one.
         */
        binder = LocalBinder()
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Tag.log(StringDecryptor.decrypt(""))
        widgetUpdater.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        widgetUpdater.stop()
    }

}
