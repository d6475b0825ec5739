/*
 * Robolectric tests of AppWidget4 and WidgetDataService. A single update fills battery, storage
 * and model from shadowed device state, the running service keeps the widget fresh, enabling and
 * disabling start and stop that service, and a click launches the app. setUp fixes the battery at
 * 57 %, the data partition at 75 % used, and the device name before each test.
 */
package com.dalritro.pipi.wallpaper.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.BatteryManager
import android.os.Environment
import android.view.View
import android.widget.RemoteViews
import android.widget.ProgressBar
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs
import java.util.concurrent.TimeUnit

/** Robolectric's widget manager takes updates by id only; a launcher also takes them by provider. */
@Implements(AppWidgetManager::class)
class ProviderUpdatingAppWidgetManager : ShadowAppWidgetManager() {
    /**
     * Looks up every widget id bound to the provider and applies the views to each of them, so an
     * update sent by provider shows in getViewFor just like one sent by id.
     */
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) =
        updateAppWidget(getAppWidgetIds(provider), views)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderUpdatingAppWidgetManager::class])
class AppWidget4Test {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)
    private var widgetId = 0

    @Before
    fun setUp() {
        // Creates a fresh widget for each test from app_widget4; shown() reads this widget's id.
        widgetId = shadowOf(manager).createWidget(AppWidget4::class.java, R.layout.app_widget4)
        setBattery(57)
        // 4096-byte blocks: 1000 in all, 250 free -> 75 % used
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250)
        ShadowBuild.setManufacturer("Acme")
        ShadowBuild.setModel("Phone1")
    }

    private fun setBattery(level: Int) =
        shadowOf(app.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level)

    /**
     * Returns the widget's view as the last update left it.
     */
    private fun shown(): View = shadowOf(manager).getViewFor(widgetId)

    private fun text(id: Int) = shown().findViewById<TextView>(id)!!.text.toString()

    private fun progress(id: Int) = shown().findViewById<ProgressBar>(id)!!.progress

    @Test
    fun updateFillsTheWidgetFromTheDeviceState() {
        AppWidget4().onUpdate(app, manager, intArrayOf(widgetId))

        assertEquals("57%", text(R.id.tvCharge))
        assertEquals(57, progress(R.id.pbCharge))
        // 1000 blocks of 4096 bytes make 4,096,000 bytes, which is 3.91 MB in units of 1024 ×
        // 1024. The 750 used blocks make 3,072,000 bytes, which is 2.93 MB.
        assertEquals("2.93MB/3.91MB", text(R.id.tvStorageNum))
        assertEquals(75, progress(R.id.pbStorage))
        assertEquals("Acme Phone1", text(R.id.tvModel))
    }

    @Test
    fun theRunningServiceRefreshesTheWidgetUntilItStops() {
        // Creating the service alone, with the main looper idled, is enough for the first update.
        val service = Robolectric.buildService(WidgetDataService::class.java).create()
        ShadowLooper.idleMainLooper()
        assertEquals("57%", text(R.id.tvCharge))

        setBattery(58)
        // A minute later the new level shows, so the service refreshes at least once a minute.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
        assertEquals("58%", text(R.id.tvCharge))

        service.destroy()
        setBattery(59)
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES)
        // Two minutes after destroy the old level remains, so stopping the service ends the
        // refreshes.
        assertEquals("58%", text(R.id.tvCharge))
    }

    @Test
    fun enablingStartsTheServiceAndDisablingTheLastWidgetStopsIt() {
        shadowOf(app).clearStartedServices() // the app binds PetService at start (App)
        AppWidget4().onEnabled(app)
        assertEquals(
            ComponentName(app, WidgetDataService::class.java),
            shadowOf(app).nextStartedService.component
        )

        AppWidget4().onDisabled(app)
        assertEquals(
            ComponentName(app, WidgetDataService::class.java),
            shadowOf(app).nextStoppedService.component
        )
    }

    @Test
    fun aClickOpensTheAppWithTheWidgetsAction() {
        AppWidget4.updateViews(app)
        shown().findViewById<View>(R.id.tvClear)!!.performClick()

        val started = shadowOf(app).nextStartedActivity
        // The launch intent may name the app by package or by component; either way it must be
        // this app.
        assertEquals(app.packageName, started.`package` ?: started.component?.packageName)
        assertEquals("", started.action) // a hidden string, shown as given
    }
}
