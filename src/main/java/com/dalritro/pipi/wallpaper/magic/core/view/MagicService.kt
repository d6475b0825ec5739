package com.dalritro.pipi.wallpaper.magic.core.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import unnamed.MagicRenderer

class MagicService : WallpaperService() {

    private var engine: MagicEngine? = null
    override fun onCreateEngine(): Engine {
        val engine = MagicEngine()
        // Only the most recently created engine is kept here.
        this.engine = engine
        return engine
    }

    inner class MagicEngine: Engine() {

        private var surfaceView: MagicSurfaceView? = null
        private var renderer: MagicRenderer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // A new renderer and view are built each time the surface is created, so no GL state
            // is carried over from an earlier surface; the earlier view's render thread is stopped.
            surfaceView?.release()
            renderer = MagicRenderer(applicationContext)
            surfaceView = MagicSurfaceView(applicationContext)
            //向SurfaceView指定OpenGL ES的版本
            surfaceView!!.setEGLContextClientVersion(2)
            //设置Renderer(渲染器)
            surfaceView!!.setRenderer(renderer)
        }

        override fun onTouchEvent(motionEvent: MotionEvent) {
            super.onTouchEvent(motionEvent)
            // Only down, move and up reach the renderer; cancel and extra-pointer actions fall
            // through and are ignored.
            if (motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE) {
                // Touch handling runs on the GL thread; the point is read now, as the event is
                // recycled once it has been dispatched.
                val x = motionEvent.x
                val y = motionEvent.y
                surfaceView!!.queueEvent {
                    renderer?.onTouch(x, y)
                }
            } else if (motionEvent.action == MotionEvent.ACTION_UP) {
                surfaceView!!.queueEvent {
                    renderer?.onTouchEnd()
                }
            }

        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible){
                // Resuming and pausing the view starts and stops rendering with wallpaper
                // visibility, so no frames are drawn while the wallpaper is hidden.
                surfaceView?.onResume()
            }else{
                surfaceView?.onPause()
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            surfaceView?.release()
        }

        inner class MagicSurfaceView : GLSurfaceView {
            var viewCache: MutableMap<Int, View> = mutableMapOf()
            constructor(context: Context?) : super(context)
            constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

            // Renders into the wallpaper engine's surface instead of its own
            override fun getHolder(): SurfaceHolder {
                return this@MagicEngine.surfaceHolder
            }

            /** Stops the render thread and leaves the engine's surface, as a view taken off its window does. */
            fun release() {
                holder.removeCallback(this)
                onDetachedFromWindow()
            }

            fun clearViews() {
                viewCache.clear()
            }

            fun findCachedView(viewId: Int): View? {
                // Only found views are cached, so a missing id is searched again on every call.
                return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
                    viewCache[viewId] = it
                }
            }
        }
    }
}
