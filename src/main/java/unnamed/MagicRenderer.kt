// Stand-in for the magic wallpaper's renderer (a renderer is not rebuilt; README): it keeps the trail of
// the current touch and draws it as small squares on a cleared surface with GLES20.
package unnamed

import android.content.Context
import android.graphics.PointF
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class MagicRenderer(private val context: Context) : GLSurfaceView.Renderer {
    /** The points of the touch in progress, oldest first; touched from the GL thread only. */
    internal val trail = ArrayList<PointF>()
    private var height = 0

    fun onTouch(x: Float, y: Float) {
        trail.add(PointF(x, y))
        if (trail.size > MAX_POINTS) trail.removeAt(0)
    }

    fun onTouchEnd() {
        trail.clear()
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        this.height = height
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST)
        trail.forEachIndexed { i, p ->
            val fade = (i + 1f) / trail.size
            GLES20.glScissor(p.x.toInt() - DOT, height - p.y.toInt() - DOT, DOT * 2, DOT * 2)
            GLES20.glClearColor(0.4f * fade, 0.8f * fade, fade, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        }
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST)
    }

    companion object {
        private const val MAX_POINTS = 64
        private const val DOT = 12
    }
}
