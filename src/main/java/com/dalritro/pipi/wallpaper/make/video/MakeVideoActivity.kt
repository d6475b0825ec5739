/*
 * Previews a local video in a looping ExoPlayer and handles the video-specific steps of making a
 * wallpaper. initPlayer loads wallpaperParameters.path and prepares it; the READY callback binds
 * the view and starts playback, and onStart, onStop and onDestroy resume, pause and release the
 * player. startUpload copies the source into app-specific external storage under fileName before
 * delegating. After submission, either the success dialog appears or the video wallpaper is
 * requested with request code 500, answered in onActivityResult.
 */
package com.dalritro.pipi.wallpaper.make.video

import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.make.MakeBaseActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import kotlinx.android.synthetic.main.activity_make_video.*
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder
import unnamed.UploadChecker
import unnamed.WallpaperHelper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import java.io.File

open class MakeVideoActivity : MakeBaseActivity() {

    override fun getLayoutId() = R.layout.activity_make_video

    override fun getMakeType() = 0

    /**
     * 50 MiB: 1024 * 1024 * 50 = 52,428,800 bytes.
     */
    override fun getMaxSize() = (1024 * 1024 * 50).toLong()

    override fun getUploadDir() = StringDecoder.decode("QF1RVV4cW0UG")

    override fun getCategory() = StringDecoder.decode("0o+w1b6c0o240oiVBQF+0o6X07Kw2Ja104S9")

    override fun getPageName() = StringDecoder.decode("3pOz2ZOi35e23pO9")

    override fun getFileNamePrefix() = StringDecoder.decode("RUBGH0daUlBdGQ==")

    override fun getSourceName() = StringDecoder.decode("076d1rGy")

    /**
     * Being open, this lets a subclass show playback in another view; by default it is the
     * layout's makeVideoPlayer.
     */
    open val playerView: StyledPlayerView
        get() = makeVideoPlayer

    /**
     * While true, each READY state configures playerView and attaches the player; a subclass can
     * set it false to skip that binding.
     */
    open var playerSetupPending: Boolean = true

    /**
     * Held as a Lazy so the ExoPlayer is built only on first access to player, whether in
     * initPlayer or in a lifecycle callback.
     */
    private val playerHolder = lazy { ExoPlayer.Builder(this).build() }

    val player by playerHolder

    override fun initPlayer() {
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_READY -> {
                        if (playerSetupPending) {
                            playerView.useController = false
                            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            playerView.player = player
                        }
                        // play() runs on every READY, whether or not the view was bound;
                        // REPEAT_MODE_ONE loops the single item.
                        player.play()
                    }

                    else -> {}
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                Toast.makeText(
                    applicationContext,
                    StringDecoder.decode("3pOz2ZOi0Kef0KCL1ZWC3oGX2Yi52J6E0ZSc3pqR2Ja135ej0Kya1aGV0o2Ie2QB1pGP04m90Lyj2LG20ZWz0bqy2I6005GV"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        // The path must be non-null or !! throws; prepare() below starts loading, which leads to
        // the READY callback above.
        val mediaItem = MediaItem.fromUri(wallpaperParameters?.path!!)
        player.setMediaItem(mediaItem)
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        player.prepare()
    }

    override fun onSubmitSuccess() {
        // When the video wallpaper is already set the dialog shows here; otherwise it is requested.
        if (WallpaperHelper.isVideoWallpaperSet(this)) {
            XPopup.Builder(this).setCancelable(false)
                .asCustom(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null,
                    getSourceName()))
                .show()
        } else {
            // Request code 500 is matched in onActivityResult, which shows the same success dialog
            // once the video wallpaper is set.
            WallpaperHelper.requestVideoWallpaper(this, fileName, 500)
        }
    }

    /**
     * Built from the wallpaper id, three decoded pieces and the extension MimeTypeMap gives for
     * mimeType; an unknown type yields a null extension, which StringBuffer appends as the text
     * null.
     */
    val fileName: String
        get() {
            val extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(wallpaperParameters?.mimeType)
            return StringBuffer(wallpaperParameters?.id).append(StringDecoder.decode("aVlUW1Q="))
                .append(StringDecoder.decode("aUJcVFRc")).append(StringDecoder.decode("GA=="))
                .append(extension).toString()
        }

    override fun startUpload() {
        // The target is the app's external files directory for a decoded subfolder name, then a
        // separator and fileName.
        val outputFile = "${
            getExternalFilesDir(StringDecoder.decode("QVVZXGFSRlBAaV1bRFBQQg=="))?.absolutePath
        }${File.separator}$fileName"
        // If the copy fails, the upload is marked failed and super.startUpload is skipped.
        if (UploadChecker.copy(wallpaperParameters?.path, outputFile)) {
            Tag.log(StringDecoder.decode("0KKy1IqF0L6F3oCo1rmj07+tFkRURFkTCxU=") + outputFile)
            super.startUpload()
        } else {
            this.onUploadFailed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            500 -> {
                // If the video wallpaper still is not set after returning, nothing is shown.
                if (WallpaperHelper.isVideoWallpaperSet(this)) {
                    StringDecoder.decode("end0fw==")
                    StringDecoder.decode("0aCd1rmE072E0omp16u305az0Y6N2J+N0Yic0Lyl1bus")
                    XPopup.Builder(this).setCancelable(false)
                        .asCustom(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null,
                            getSourceName()))
                        .show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping and then releasing frees the player's resources; it must not be used after
        // this.
        player.stop()
        player.release()
    }

    override fun onStart() {
        super.onStart()
        // play() sets the player to play when ready, so it also takes effect if preparation has
        // not yet finished.
        player.play()
    }

    override fun onStop() {
        super.onStop()
        player.pause()
    }
}
