/*
 * Fills a home-screen widget layout with the current time, date and weekday, battery level,
 * storage use, Wi-Fi, mobile data and 4G state and device name, then pushes it to every placed
 * instance of this provider. The system's update broadcast reaches onUpdate, which calls the
 * companion's updateViews. updateViews is public, so other code can also refresh the widget
 * without a broadcast. onEnabled and onDisabled report widget number 4 to MyAppWidgetHelper.
 */
package com.dalritro.pipi.wallpaper.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.TimeUtils
import com.dalritro.pipi.wallpaper.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.StringDecryptor

class AppWidget4 : AppWidgetProvider() {


    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }


    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // updateViews ignores the id and updates by ComponentName, so each pass rebuilds and
        // pushes the same views to all instances; three placed widgets mean three identical
        // rebuilds.
        for (widgetId in appWidgetIds) {
            updateViews(context)
        }
    }

    override fun onEnabled(context: Context) {
        // Uses 4, the same widget number that setClickIntent passes as ID.
        MyAppWidgetHelper.enable(4)
    }

    override fun onDisabled(context: Context) {
        MyAppWidgetHelper.disable(4)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach {
        }
    }

    companion object {
        @JvmField
        val TAG = StringDecryptor.decrypt("")

        /**
         * Routes a tap on tvClear through MyAppWidgetHelper, tagged with widget ID 4 and request
         * code 10004.
         */
        private fun setClickIntent(context: Context, views: RemoteViews) {
            val ID = 4
            val ACTION_ASSIST = StringDecryptor.decrypt("")
            val reqCode = 10004
            val viewId = R.id.tvClear

            MyAppWidgetHelper.setClickPendingIntent(
                context,
                ID, ACTION_ASSIST, reqCode, views, viewId
            )
        }

        fun updateViews(context: Context) {
            // A fresh RemoteViews replaces the whole widget content, so every field must be set
            // below or it falls back to the layout's defaults.
            val views = RemoteViews(context.packageName, R.layout.app_widget4)
            // One Date feeds the time, date and weekday, so all three show the same instant.
            val date = Date()
            val time = SimpleDateFormat(StringDecryptor.decrypt(""), Locale.CHINA).format(date)
            val dateText = SimpleDateFormat(StringDecryptor.decrypt(""), Locale.CHINA).format(date)
            val week = TimeUtils.getChineseWeek(date)

            views.setTextViewText(R.id.tvTime, time)

            views.setTextViewText(R.id.tvDateWeek, "$dateText $week")

            val battery = MyAppWidgetHelper.batteryLevel()
            views.setTextViewText(R.id.tvCharge, "${StringDecryptor.decrypt("")}${battery}%")
            // The bar's maximum is 100, so the battery level is treated as a percent; the text
            // above shows the same value.
            views.setProgressBar(R.id.pbCharge, 100, battery, false)

            val storage = MyAppWidgetHelper.storageText()
            views.setTextViewText(R.id.tvStorageNum, "${StringDecryptor.decrypt("")}${storage}")
            // The bar takes its value from storagePercent, a separate call from the storageText
            // shown above.
            views.setProgressBar(R.id.pbStorage, 100, MyAppWidgetHelper.storagePercent(), false)

            views.setTextViewText(
                R.id.tvWifiSwitch, if (MyAppWidgetHelper.isWifiOn()) {
                    StringDecryptor.decrypt("")
                } else {
                    StringDecryptor.decrypt("")
                }
            )
            views.setTextViewText(
                R.id.tvDataSwitch, if (MyAppWidgetHelper.isDataOn()) {
                    StringDecryptor.decrypt("")
                } else {
                    StringDecryptor.decrypt("")
                }
            )

            views.setTextViewText(
                R.id.tv41, if (MyAppWidgetHelper.is4gOn()) {
                    StringDecryptor.decrypt("")
                } else {
                    StringDecryptor.decrypt("")
                }
            )


            views.setTextViewText(
                R.id.tvModel,
                "${DeviceUtils.getManufacturer()} ${MyAppWidgetHelper.model()}"
            )


            // Attached before the push, since the click target is sent as part of this same
            // RemoteViews.
            setClickIntent(context, views)

            // Addressing the provider's ComponentName updates every instance at once.
            AppWidgetManager.getInstance(context)
                .updateAppWidget(
                    ComponentName(context, AppWidget4::class.java),
                    views
                )
        }
    }

}
