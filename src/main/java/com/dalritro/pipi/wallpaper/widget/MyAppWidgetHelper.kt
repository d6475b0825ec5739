package com.dalritro.pipi.wallpaper.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Environment
import android.widget.RemoteViews
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils

/** The home-screen widgets' device state and their enabling, shared by every widget. */
object MyAppWidgetHelper {
    private const val PREFS = "app_widgets"
    private const val KEY_ENABLED = "enabled_ids"

    private val app: Context get() = Utils.getApp()

    /** Records widget [id] as placed and starts the service that keeps the widgets fresh. */
    fun enable(id: Int) {
        saveEnabled(enabledIds() + id.toString())
        app.startService(Intent(app, WidgetDataService::class.java))
    }

    /** Forgets widget [id]; once no widget is left the service stops. */
    fun disable(id: Int) {
        val left = enabledIds() - id.toString()
        saveEnabled(left)
        if (left.isEmpty()) app.stopService(Intent(app, WidgetDataService::class.java))
    }

    private fun enabledIds(): Set<String> =
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_ENABLED, emptySet())!!.toSet()

    private fun saveEnabled(ids: Set<String>) {
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet(KEY_ENABLED, ids).apply()
    }

    /** A tap on [viewId] opens the app with [action]. */
    fun setClickPendingIntent(context: Context, id: Int, action: String, reqCode: Int, views: RemoteViews, viewId: Int) {
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().setPackage(context.packageName))
            .setAction(action)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(viewId, pendingIntent)
    }

    fun batteryLevel(): Int =
        (app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    private fun storageTotal() = FileUtils.getFsTotalSize(Environment.getDataDirectory().path)

    private fun storageUsed() = storageTotal() - FileUtils.getFsAvailableSize(Environment.getDataDirectory().path)

    /** Used of total internal storage, e.g. "12.00GB/64.00GB". */
    fun storageText(): String =
        "${ConvertUtils.byte2FitMemorySize(storageUsed(), 2)}/${ConvertUtils.byte2FitMemorySize(storageTotal(), 2)}"

    fun storagePercent(): Int = if (storageTotal() <= 0) 0 else (storageUsed() * 100 / storageTotal()).toInt()

    fun isWifiOn(): Boolean = NetworkUtils.getWifiEnabled()

    fun isDataOn(): Boolean = NetworkUtils.getMobileDataEnabled()

    fun is4gOn(): Boolean = NetworkUtils.is4G()

    fun model(): String = DeviceUtils.getModel()
}
