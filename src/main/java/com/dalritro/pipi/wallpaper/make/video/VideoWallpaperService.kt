package com.dalritro.pipi.wallpaper.make.video

import android.content.Context
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.StringDecoder
import java.io.File
import java.io.IOException

/** The video live wallpaper: plays the latest made video (see WallpaperHelper.requestVideoWallpaper), looped and muted. */
class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) play() else stop()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            stop()
            super.onSurfaceDestroyed(holder)
        }

        private fun play() {
            stop()
            val video = folder(this@VideoWallpaperService).listFiles()?.maxByOrNull { it.lastModified() } ?: return
            try {
                player = MediaPlayer().apply {
                    setSurface(surfaceHolder.surface)
                    setDataSource(video.path)
                    isLooping = true
                    setVolume(0f, 0f)
                    setOnPreparedListener { it.start() }
                    prepareAsync()
                }
            } catch (e: IOException) {
                Tag.log("video wallpaper: $e")
            }
        }

        private fun stop() {
            player?.release()
            player = null
        }
    }

    companion object {
        /** Where MakeVideoActivity copies the videos it makes. */
        fun folder(context: Context): File =
            File(context.getExternalFilesDir(StringDecoder.decode("QVVZXGFSRlBAaV1bRFBQQg==")).toString())
    }
}
