package unnamed

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryPicturePreviewActivity

/** Opens the preview of a list of wallpapers at one of them. */
object WallPaperLoader {
    /**
     * Extras travel under these names; the preview has to read them under the same ones.
     */
    const val EXTRA_WALLPAPERS = "wallpapers"
    const val EXTRA_SOURCE = "source"
    const val EXTRA_WALLPAPER_TYPE = "wallPaperType"

    /** [wallPaperType]: 0 videos, 1 pictures; [type] names where the list comes from. */
    fun load(context: Context, callback: WallPaperCallback, type: String, wallPaperType: Int) {
        // Started as a new activity from context; outside an Activity, Android refuses the start
        // unless FLAG_ACTIVITY_NEW_TASK is set.
        context.startActivity(
            Intent(context, MakeHistoryPicturePreviewActivity::class.java)
                .putExtra(EXTRA_WALLPAPERS, callback)
                .putExtra(EXTRA_SOURCE, type)
                .putExtra(EXTRA_WALLPAPER_TYPE, wallPaperType)
        )
    }
}
