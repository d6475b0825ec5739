package com.dalritro.pipi.wallpaper.magic.core.view

import android.graphics.PointF
import android.view.MotionEvent
import com.dalritro.pipi.wallpaper.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.MagicRenderer

@RunWith(RobolectricTestRunner::class)
class MagicServiceTest {

    @Test
    fun touchesReachTheRendererAsATrailThatEndsWithTheTouch() {
        val service = Robolectric.buildService(MagicService::class.java).create().get()
        val engine = service.onCreateEngine() as MagicService.MagicEngine
        engine.onSurfaceCreated(engine.surfaceHolder)
        val renderer = engine.javaClass.getDeclaredField("renderer").apply { isAccessible = true }.get(engine) as MagicRenderer

        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0))
        engine.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30f, 40f, 0))
        engine.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 50f, 60f, 0))
        awaitMain { renderer.trail.size == 2 }
        assertEquals(listOf(PointF(10f, 20f), PointF(30f, 40f)), renderer.trail.toList())

        engine.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 30f, 40f, 0))
        awaitMain { renderer.trail.isEmpty() }
    }
}
