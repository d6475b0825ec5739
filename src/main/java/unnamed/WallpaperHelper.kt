package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.mine.HasSetHistory
import com.dalritro.pipi.wallpaper.make.video.VideoWallpaperService
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/** Sets made wallpapers: pictures directly, videos through the app's video live wallpaper. */
object WallpaperHelper {

    /** Whether the app's video live wallpaper is the current wallpaper. */
    fun isVideoWallpaperSet(context: Context): Boolean =
        WallpaperManager.getInstance(context).wallpaperInfo?.component ==
            ComponentName(context, VideoWallpaperService::class.java)

    /**
     * Makes [fileName] (in the video wallpaper's folder) the video to play and opens the system's chooser
     * for the video live wallpaper; the answer comes to [activity]'s onActivityResult with [requestCode].
     */
    fun requestVideoWallpaper(activity: Activity, fileName: String, requestCode: Int) {
        val video = File(VideoWallpaperService.folder(activity), fileName)
        // Touching the file is the step that marks it as the video to play. Its boolean result is
        // ignored.
        video.setLastModified(System.currentTimeMillis())
        // Recorded before the chooser opens, so the history holds it even when the user backs out.
        HasSetHistory.addWallpaper(HasSetHistory.VIDEO, record(video.path))
        activity.startActivityForResult(
            Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(activity, VideoWallpaperService::class.java)
            ), requestCode
        )
    }

    /** Sets the picture at [path] as the wallpaper. */
    fun setFromPath(context: Context, path: String?) {
        // A null path is ignored without a log.
        if (path == null) return
        try {
            FileInputStream(path).use { WallpaperManager.getInstance(context).setStream(it) }
            // Reached only after setStream succeeds, so a failed set never enters the history.
            HasSetHistory.addWallpaper(HasSetHistory.PICTURE, record(path))
        } catch (e: IOException) {
            // A missing file or failed set is logged, not thrown.
            Tag.log("wallpaper not set: $e")
        }
    }

    /** The record of a wallpaper set from the file at [path]. */
    private fun record(path: String) = WallPaperBean().apply {
        // The history shows the file itself as both the full and the resized image.
        wallpaperImg = path
        reSizeImg = path
    }
}
