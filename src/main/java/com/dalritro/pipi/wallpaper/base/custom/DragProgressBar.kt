/*
 * Draws a full-width track with a filled part scaled to progress, and turns each touch on the bar
 * into a new percentage, redrawing and telling the callback only when that percentage changes.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.dalritro.pipi.wallpaper.R

/** A bar whose progress (0..100) follows a finger dragged along it. */
class DragProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var progress = 100
    private var callBack: ProgressCallBack? = null
    private val track = Paint().apply { color = ContextCompat.getColor(context, R.color.make_drag_track) }
    private val filled = Paint().apply { color = ContextCompat.getColor(context, R.color.make_drag_progress) }

    fun setProgressCallBack(callBack: ProgressCallBack) {
        this.callBack = callBack
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), track)
        // Filled width is width × progress / 100: a 300 px bar at 40 fills to 120 px.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), filled)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before layout there is no width to scale by, so the touch is declined.
        if (width == 0) return false
        // Touches past either edge clamp: on a 300 px bar x = 450 gives 150, kept at 100, and x =
        // -20 gives 0.
        val value = (event.x / width * 100).toInt().coerceIn(0, 100)
        if (value != progress) {
            progress = value
            invalidate()
            callBack?.onProgressChanged(value)
        }
        // Claiming the event keeps move events coming while the finger drags.
        return true
    }

    interface ProgressCallBack {
        fun onProgressChanged(progress: Int)
    }
}
