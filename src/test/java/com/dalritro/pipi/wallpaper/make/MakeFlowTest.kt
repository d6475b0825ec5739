/*
 * Drives the wallpaper-making flow end to end under Robolectric against a local test server. A
 * file is written to the cache and picked on MakeSelectorActivity, and the make screen the
 * selector starts is built from the intent it started and then submitted. Results are read from
 * the server's made listing, the shadow WallpaperManager, popups attached to the content view, the
 * latest toast and shared preferences. Permission prompts are answered by building utilcode's
 * UtilsTransActivity from the app's next started intent. setUp starts the server and allows
 * overlays before each test, and some tests turn overlays off again.
 */
package com.dalritro.pipi.wallpaper.make

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.UtilsTransActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.TestServer
import com.dalritro.pipi.wallpaper.awaitMain
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakePermissionDialog
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.dalritro.pipi.wallpaper.make.video.VideoWallpaperService
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.CenterPopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MakeFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val success = "35WA2ayR0ZuT0aSz2J6W07+t3reI" // the success dialog's text ends so
    /**
     * This is the expected ending of the set-up dialog's details when the upload or permission is
     * refused. Like success, it is matched with endsWith.
     */
    private val failure = "37O514qU0Y6f3pqL14yd"

    @Before
    fun setUp() {
        TestServer.start()
        // Overlays are allowed by default, so flows that need the overlay permission pass straight
        // through unless a test revokes it.
        ShadowSettings.setCanDrawOverlays(true)
    }


    /**
     * The nanoTime prefix gives each call a distinct name, which lets tests find their own upload
     * in the made listing. With a size above zero the file is only extended to that length, for
     * example 10,485,761 bytes for big.png. Otherwise the stub video1.mp4 is copied for names
     * ending in .mp4, and the stub pic1.png for any other name.
     */
    private fun file(name: String, size: Long = 0): File = File(app.cacheDir, "${System.nanoTime()}-$name").apply {
        if (size > 0) RandomAccessFile(this, "rw").use { it.setLength(size) }
        else writeBytes(File("stubs/server/data/files/" + if (name.endsWith(".mp4")) "video1.mp4" else "pic1.png").readBytes())
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are ready for
     * clicks.
     */
    private fun selector() = Robolectric.buildActivity(MakeSelectorActivity::class.java).setup().get()

    /** Picks [file] on the selector for [screen] and opens the screen it starts. */
    private fun <T : Activity> open(screen: Class<T>, file: File, mime: String): T {
        val selector = selector()
        // The selector starts whatever screen class it was given here once a pick arrives.
        selector.setResultClass(screen)
        selector.onResult(mutableListOf(LocalMedia().apply { path = file.path; mimeType = mime; id = 7 }))
        // The screen is built from the exact intent the selector started, so it receives the
        // picked media the way the app passes it.
        return Robolectric.buildActivity(screen, shadowOf(selector).nextStartedActivity).setup().get()
    }

    /**
     * Only direct children of the content frame are examined, so a popup of the requested type
     * nested deeper is not found.
     */
    private inline fun <reified T : View> Activity.popups() =
        (findViewById<ViewGroup>(android.R.id.content)).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
            .filterIsInstance<T>()

    /**
     * An empty list means no set-up dialog has appeared yet, and more than one entry means the
     * dialog was shown twice.
     */
    private fun Activity.setupDialogText() = popups<MakeWallpaperSetUpDialog>()
        .map { it.findViewById<TextView>(R.id.makeDialogSetupDetails).text.toString() }

    private fun Activity.submit() = findViewById<View>(R.id.tvSetWallpaper).performClick()

    /** utilcode's toasts carry their text in their own view. */
    private fun toastShows(text: String) = ShadowToast.getLatestToast()?.view?.let { texts(it) }?.contains(text) == true

    /**
     * Collects the text of every TextView depth-first. A leaf that is not a TextView contributes
     * nothing.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * generateSequence stops at the first null, so this drains every queued for-result start. A
     * later call therefore sees only requests made after this one, and only live-wallpaper change
     * requests are kept.
     */
    private fun Activity.chooserRequests() = generateSequence { shadowOf(this).nextStartedActivityForResult }
        .filter { it.intent.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER }.toList()

    /**
     * Gson returns null for a null string, so a missing preference makes the later property access
     * throw.
     */
    private fun bean(json: String?) = Gson().fromJson(json, WallPaperBean::class.java)

    /**
     * This is the system wallpaper as the shadow stored it. It is null until a bitmap has been
     * set.
     */
    private fun wallpaper() = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)

    /**
     * A pageSize of 1000 puts the whole listing on one page, so a substring check on the file name
     * is enough.
     */
    private fun made(type: String) = URL("http://localhost:8866/made?type=$type&pageSize=1000").readText()

    /** Answers utilcode's permission screen that the app just started, after [granted] is in place. */
    private fun answerPermissionScreen(deniedRuntime: Array<String>? = null) {
        // With deniedRuntime null the screen is only set up and destroyed, so the outcome depends
        // on the permissions already in place. Otherwise every listed permission is reported as
        // denied under request code 1.
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(UtilsTransActivity::class.java, intent).setup()
        if (deniedRuntime != null) controller.get().onRequestPermissionsResult(1, deniedRuntime,
            IntArray(deniedRuntime.size) { PackageManager.PERMISSION_DENIED })
        controller.destroy()
    }

    private fun setLiveWallpaper(context: Context) {
        // The shadow accepts setWallpaperComponent only with this permission. Setting
        // VideoWallpaperService here stands in for the user's choice in the system chooser.
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT)
        WallpaperManager.getInstance(context).setWallpaperComponent(ComponentName(context, VideoWallpaperService::class.java))
    }

    @Test
    fun entryAsksStoragePermissionThenPicksAndRefusalShowsRejectDialog() {
        val selector = selector()
        // Storage permissions are not granted yet, so this click is expected to show the
        // permission dialog instead of the picker.
        selector.findViewById<View>(R.id.makeVideo).performClick()
        val ask = selector.popups<MakePermissionDialog>().single()
        assertEquals(app.getString(R.string.make_permission_details),
            ask.findViewById<TextView>(R.id.makePermissionDetails).text.toString())
        ask.findViewById<View>(R.id.makePermissionSure).performClick()
        // Denying both storage permissions is expected to replace the ask dialog with a single
        // reject dialog.
        answerPermissionScreen(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        val reject = selector.popups<MakePermissionDialog>().single()
        assertTrue(reject.findViewById<TextView>(R.id.makePermissionDetails).text.startsWith("3puC1a2bbd2c"))

        // Once the permissions are granted, a click opens PictureSelectorActivity directly with no
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        selector.findViewById<View>(R.id.makePicture).performClick()
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(selector).nextStartedActivity.component?.className)
    }

    @Test
    fun emptyPickIsCancel() {
        val selector = selector()
        selector.setResultClass(MakePictureActivity::class.java)
        // An empty pick is treated as a cancel: nothing is started and the selector stays open.
        selector.onResult(mutableListOf())
        assertNull(shadowOf(selector).nextStartedActivity)
        assertTrue(!selector.isFinishing)
    }

    @Test
    fun pictureUploadsAndBecomesWallpaper() {
        val picture = file("pic.png")
        val screen = open(MakePictureActivity::class.java, picture, "image/png")
        screen.submit()
        // The test passes only after the upload appears on the server and a system wallpaper
        // bitmap exists.
        awaitMain { made("picture").contains(picture.name) && wallpaper() != null }
    }

    @Test
    fun overSizeFileIsRefused() {
        ShadowSettings.setCanDrawOverlays(false) // else utilcode's toasts bypass Toast
        // This is one byte over 10 MiB (10,485,760 bytes).
        val big = file("big.png", 1024 * 1024 * 10 + 1L)
        val screen = open(MakePictureActivity::class.java, big, "image/png")
        screen.submit()
        // The refusal toast is expected to contain the screen's category text.
        awaitMain { toastShows(screen.getCategory()) }
        // The refused file must produce no popup and no upload.
        assertTrue(screen.popups<CenterPopupView>().isEmpty())
        assertTrue(!made("picture").contains(big.name))
    }

    @Test
    fun uploadRefusedByServerShowsFailureDialog() {
        // The test server refuses this upload, so the set-up dialog is expected to report failure.
        val screen = open(MakePictureActivity::class.java, file("bad..png"), "image/png")
        screen.submit()
        awaitMain { screen.setupDialogText().isNotEmpty() }
        assertTrue(screen.setupDialogText().single().endsWith(failure))
    }

    @Test
    fun videoUploadsThenAsksForLiveWallpaperAndShowsSuccessOnce() {
        val video = file("clip.mp4")
        val screen = open(MakeVideoActivity::class.java, video, "video/mp4") as MakeVideoActivity
        // The picked video is expected to be loaded into the screen's player as a single media
        // item.
        assertEquals(1, screen.player.mediaItemCount)
        screen.submit()
        var chooser: Intent? = null
        // Exactly one chooser request is expected, with request code 500. Its intent is kept so
        // the result can be delivered below.
        awaitMain { screen.chooserRequests().singleOrNull()?.also { assertEquals(500, it.requestCode); chooser = it.intent } != null }
        assertTrue(made("video").contains(video.name))
        // The uploaded video is expected to be copied into the live wallpaper's folder under the
        // screen's fileName.
        assertTrue(File(VideoWallpaperService.folder(screen), screen.fileName).exists())
        setLiveWallpaper(screen)
        // The live wallpaper is set before RESULT_OK arrives, so the screen sees the wallpaper
        // already in place when it handles the result.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, null)
        assertTrue(screen.setupDialogText().single().endsWith(success))

        // already set: the dialog at once, no second request
        val again = open(MakeVideoActivity::class.java, file("clip2.mp4"), "video/mp4")
        // VideoWallpaperService is already the live wallpaper, so this submit is expected to show
        // one dialog at once and skip the chooser.
        again.submit()
        awaitMain { again.setupDialogText().isNotEmpty() }
        assertEquals(1, again.setupDialogText().size)
        assertTrue(again.chooserRequests().isEmpty())
    }

    @Test
    fun chargeAsksOverlayPermissionThenSavesAnimation() {
        // Overlays are denied, so submitting is expected to ask for the overlay permission first.
        ShadowSettings.setCanDrawOverlays(false)
        val video = file("charge.mp4")
        val screen = open(MakeChargeoActivity::class.java, video, "video/mp4")
        screen.submit()
        screen.popups<RequestFloatPermissionDialog>().single()
            .findViewById<View>(R.id.floatPermissionConfirm).performClick()
        // The permission is granted before the permission screen is answered, so the flow
        // continues to upload and save.
        ShadowSettings.setCanDrawOverlays(true)
        answerPermissionScreen()
        awaitMain { screen.setupDialogText().isNotEmpty() }
        assertTrue(screen.setupDialogText().single().endsWith(success))
        assertTrue(made("video").contains(video.name))
        // The saved charge animation is JSON in ChargeManager's preferences. It must be marked as
        // user-made and carry the screen's fileName as its id.
        val saved = bean(app.getSharedPreferences(ChargeManager.PREFERENCES, 0).getString(ChargeManager.USER_ANIMATION, null))
        assertTrue(saved.isUserMakeWallpaper && saved.userMakeWallpaperId == (screen as MakeVideoActivity).fileName)
    }

    @Test
    fun weChatSkinSavesChoicesAndShowsApps() {
        val screen = open(MakeWeChatActivity::class.java, file("skin.mp4"), "video/mp4")
        // The final check expects both the WeChat and QQ switches on, so the WeChat box must
        // already be checked when the screen opens.
        screen.findViewById<CheckBox>(R.id.cbQqChoose).isChecked = true
        // The bar is laid out 200 px wide, so a touch at x=100 falls at its midpoint and gives
        // 50%.
        val bar = screen.findViewById<View>(R.id.dragProgress).apply { layout(0, 0, 200, 20) }
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        awaitMain { screen.findViewById<TextView>(R.id.tvAlphaNum).text == "50%" }
        // At 50% the player view's alpha is expected to be 0.6, within 0.001.
        assertEquals(0.6f, screen.findViewById<View>(R.id.makeWeChatPlayerView).alpha, 0.001f)
        screen.findViewById<RadioButton>(R.id.rbQq).performClick()
        // Choosing QQ switches the preview to the QQ mipmap.
        assertEquals(R.mipmap.bg_decorate_pre_qq,
            shadowOf(screen.findViewById<ImageView>(R.id.imgPreView).drawable).createdFromResId)

        screen.submit()
        awaitMain { screen.setupDialogText().isNotEmpty() }
        assertTrue(screen.setupDialogText().single().endsWith(success))
        val settings = app.getSharedPreferences("make_settings", 0)
        // The 50% progress and the bean carrying the screen's fileName are both saved in
        // make_settings.
        assertEquals(50, settings.getInt("wallpaperProgress", 0))
        assertEquals(screen.fileName, bean(settings.getString("wallpaperBean", null)).userMakeWallpaperId)

        screen.findViewById<View>(R.id.imgSwitchDetail).performClick()
        // The app-switch screen opened from the make screen is expected to show both chosen apps
        // checked.
        val apps = Robolectric.buildActivity(AppSwitchActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertTrue(apps.findViewById<CheckBox>(R.id.cbSwitchWx).isChecked && apps.findViewById<CheckBox>(R.id.cbSwitchQq).isChecked)
    }

    @Test
    fun weChatNeedsOneAppAndTheOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false)
        val screen = open(MakeWeChatActivity::class.java, file("none.mp4"), "video/mp4")
        // With no app chosen, submitting is expected to stop at a toast and start nothing.
        screen.findViewById<CheckBox>(R.id.cbWxChoose).isChecked = false
        screen.submit()
        awaitMain { toastShows("3puC2bG60L6b36i12Jey0LiQ3raR16u304+m0aCd") }
        // No permission screen may have been started, which shows the flow stopped before asking
        // for the overlay.
        assertNull(shadowOf(app).nextStartedActivity)

        screen.findViewById<CheckBox>(R.id.cbWxChoose).isChecked = true
        screen.submit()
        // Overlays are still denied when the permission screen is answered, so the flow takes the
        // refusal path.
        answerPermissionScreen()
        awaitMain { screen.setupDialogText().isNotEmpty() }
        assertTrue(screen.setupDialogText().single().endsWith(failure)) // the refusal's branch, toast and dialog
    }
}
