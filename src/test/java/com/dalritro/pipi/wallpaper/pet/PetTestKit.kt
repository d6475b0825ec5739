package com.dalritro.pipi.wallpaper.pet

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.dalritro.pipi.wallpaper.TestServer
import com.dalritro.pipi.wallpaper.awaitMain
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSettings
import java.time.Duration
import unnamed.PetConfig
import unnamed.ServerApi

/** Pets as the stub server lists them, and a PetService bound to PetConfig as the app binds it. */
object PetKit {
    /** The pets walk forever: frames then run only as await moves the clock on, not in every idle. */
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** awaitMain that moves the clock on, so frames (layout, animations) run too. */
    fun await(done: () -> Boolean) = awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    /**
     * The image and resource URLs point at the stub server. The resource id picks that pet's
     * animation zip.
     */
    fun bean(id: Int) = PetBean(id, "Pet$id", ServerApi.url("files/pet1.png"), ServerApi.url("pets/res?id=$id"))

    fun bind(): PetService.PetBinder {
        TestServer.start()
        // Paused before the service starts, so the pets' frames only run when await moves the
        // clock.
        pauseFrames()
        // Without the overlay permission, the service cannot put pets on the window.
        ShadowSettings.setCanDrawOverlays(true)
        val app = RuntimeEnvironment.getApplication()
        val binder = Robolectric.buildService(PetService::class.java).create().get().onBind(Intent()) as PetService.PetBinder
        // Makes bindService for PetService hand back this binder, so PetConfig.init must come
        // after it.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PetService::class.java), binder)
        // Cleared before init, so a PetSyncEvent left over from an earlier bind cannot satisfy
        // later checks.
        EventBus.getDefault().removeAllStickyEvents()
        PetConfig.init(app)
        // Identity check: a binder from an earlier bind in the same test does not count.
        await { PetConfig.binderReference()?.get() === binder }
        return binder
    }

    fun openedIds() = PetConfig.getOpenedPets().map { it.petBean.id }

    /**
     * Waits for each id before adding the next, so the opened order matches the argument order.
     */
    fun open(vararg ids: Int) = ids.forEach { id ->
        PetConfig.addPet(bean(id))
        await { id in openedIds() }
    }

    /** Counts one more open of [id] on the server and gives the new count. */
    fun countOpen(id: Int): Int {
        // Stays -1 until the answer arrives, because the server's counts start at 1.
        var count = -1
        ServerApi.post<JsonObject>("pets/open?id=$id", null, JsonObject::class.java, { count = it["openCount"].asInt }, {})
        await { count >= 0 }
        return count
    }

    fun touch(view: View, action: Int, x: Float, y: Float) {
        // The down time and event time are both now. The event has a single pointer and no meta
        // state.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }
}
