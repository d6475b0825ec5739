/*
 * Tests the magic wallpaper engine under Robolectric by building and creating the service, taking
 * its engine, and reaching the renderer, the GL surface view and the GL render thread through
 * reflection on private fields. One test feeds MotionEvents to the engine and checks the
 * renderer's trail, including that changing an event after dispatch does not change the point
 * recorded. The other checks that render threads end when a new surface is created and when the
 * engine is destroyed. Both tests call onSurfaceCreated before reading any reflected field.
 */
package com.dalritro.pipi.wallpaper.magic.core.view

import android.graphics.PointF
import android.opengl.GLSurfaceView
import android.view.MotionEvent
import com.dalritro.pipi.wallpaper.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.MagicRenderer

@RunWith(RobolectricTestRunner::class)
class MagicServiceTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own service and
     * engine.
     */
    private val engine = Robolectric.buildService(MagicService::class.java).create().get().onCreateEngine() as MagicService.MagicEngine

    /**
     * getDeclaredField looks only at the engine's own class, not its superclasses, and throws
     * NoSuchFieldException if the name is absent.
     */
    private fun field(name: String) = engine.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(engine)
    /**
     * This is a getter, so it reads the field again on each access instead of caching it.
     */
    private val renderer get() = field("renderer") as MagicRenderer
    private val surfaceView get() = field("surfaceView") as GLSurfaceView
    /**
     * mGLThread is GLSurfaceView's private render thread. It is read afresh through the current
     * surfaceView on each access, so a later call sees whatever thread is current then.
     */
    private val renderThread get() =
        GLSurfaceView::class.java.getDeclaredField("mGLThread").apply { isAccessible = true }.get(surfaceView) as Thread

    @Test
    fun touchesReachTheRendererAsATrailThatEndsWithTheTouch() {
        engine.onSurfaceCreated(engine.surfaceHolder)
        // The renderer is captured once, so every wait below checks this same object.
        val renderer = renderer

        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0))
        engine.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30f, 40f, 0))
        // The cancel's point at (50,60) is expected not to be in the trail. Only the down and move
        // points are counted, giving a size of 2.
        engine.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 50f, 60f, 0))
        awaitMain { renderer.trail.size == 2 }
        assertEquals(listOf(PointF(10f, 20f), PointF(30f, 40f)), renderer.trail.toList())

        // Lifting the finger is expected to empty the trail.
        engine.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 30f, 40f, 0))
        awaitMain { renderer.trail.isEmpty() }

        // the event object is reused once dispatched: the renderer still gets the touch's own point
        val event = MotionEvent.obtain(0, 40, MotionEvent.ACTION_DOWN, 10f, 20f, 0)
        surfaceView.queueEvent { // dispatched from the render thread, so the touch runs after the reuse
            engine.onTouchEvent(event)
            // This runs after onTouchEvent has returned. The assertion below needs (10,20) and not
            // (70,80), so the coordinates must be taken when the event is dispatched.
            event.setLocation(70f, 80f)
        }
        awaitMain { renderer.trail.isNotEmpty() }
        assertEquals(listOf(PointF(10f, 20f)), renderer.trail.toList())
    }

    @Test
    fun aNewSurfaceAndTheEnginesEndStopTheEarlierRenderThread() {
        engine.onSurfaceCreated(engine.surfaceHolder)
        val first = renderThread
        engine.onSurfaceCreated(engine.surfaceHolder)
        // join waits at most 3000 ms, so a thread that never stops fails the assertion instead of
        // hanging the test.
        first.join(3000)
        assertTrue(!first.isAlive)

        val second = renderThread
        // The thread read after the second surface creation must still be running until onDestroy.
        assertTrue(second.isAlive)
        engine.onDestroy()
        second.join(3000)
        assertTrue(!second.isAlive)
    }
}
