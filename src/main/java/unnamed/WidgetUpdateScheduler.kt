package unnamed

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.widget.AppWidget4

/** Refreshes the home-screen widget now and then once a minute, from start() until stop(). */
class WidgetUpdateScheduler {
    private val handler = Handler(Looper.getMainLooper())
    private val update = object : Runnable {
        override fun run() {
            // Runs on the main looper.
            AppWidget4.updateViews(Utils.getApp())
            // Each run schedules the next, so updates continue until stop().
            handler.postDelayed(this, PERIOD_MS)
        }
    }

    fun start() {
        // Clears any pending run first, so calling start() twice never doubles the loop.
        handler.removeCallbacks(update)
        handler.post(update)
    }

    fun stop() {
        handler.removeCallbacks(update)
    }

    companion object {
        const val PERIOD_MS = 60_000L
    }
}
