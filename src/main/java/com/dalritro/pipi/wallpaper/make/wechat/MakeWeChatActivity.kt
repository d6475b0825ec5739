/*
 * Screen for making a background from the user's video: the inherited video flow plays into a
 * texture view whose alpha follows a drag bar, and the Wx and Qq check boxes pick where the result
 * applies. Submitting needs at least one box ticked and overlay permission, which is requested if
 * absent, before the base submit runs. On success the box states, the progress value and a
 * WallPaperBean keyed by fileName go into MakeSettings, and a success dialog opens.
 */
package com.dalritro.pipi.wallpaper.make.wechat

import android.content.Intent
import android.os.Build
import android.view.TextureView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.decorate.AppSwitchActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import unnamed.Callback
import unnamed.EventTracker
import unnamed.MakeSettings
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

/**
 * 制作微信聊天背景
 */
class MakeWeChatActivity : MakeVideoActivity() {

    /**
     * Opacity level from 0 to 100, starting at 100; the drag bar callback writes it and
     * onSubmitSuccess saves it.
     */
    @set:JvmName("setSkinProgress") // Activity has a hidden setProgress(int)
    var progress = 100

    /**
     * Holds the value of the overridden playerSetupPending; nothing else in this class reads or
     * writes it.
     */
    private var submitting = false

    override fun getSourceName(): String = StringDecoder.decode("0a6b2LOX")

    override fun getLayoutId() = R.layout.activity_make_wechat

    /**
     * Runs after the base submit succeeds: it stores the user's choices in MakeSettings first,
     * then shows a success dialog that a tap outside cannot dismiss.
     */
    override fun onSubmitSuccess() {
        MakeSettings.setWxChecked(findViewById<CheckBox>(R.id.cbWxChoose).isChecked)
        MakeSettings.setQqChecked(findViewById<CheckBox>(R.id.cbQqChoose).isChecked)

        MakeSettings.setWallpaperProgress(progress)

        val wallPaperBean =
            WallPaperBean().apply {
                isUserMakeWallpaper = true
                // Links the bean to the made wallpaper through fileName, which is not declared
                // here and comes from the base activity.
                userMakeWallpaperId = fileName
            }
        MakeSettings.setWallpaperBean(wallPaperBean)

        XPopup.Builder(this)
            .setDismissOnTouchOutside(false)
            .asCustom(MakeWallpaperSetUpDialog(this@MakeWeChatActivity, SetUpDialogType.success, null,
                getSourceName()))
            .show()
    }

    override var playerSetupPending: Boolean
        get() = submitting
        set(value) {
            submitting = value
        }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
    }

    override fun submitWallpaper() {

        // With neither box ticked, submitting stops here with a toast, so nothing is requested or
        // saved.
        if(!findViewById<CheckBox>(R.id.cbWxChoose).isChecked &&
            !findViewById<CheckBox>(R.id.cbQqChoose).isChecked){
            ToastUtils.showShort(StringDecoder.decode("3puC2bG60L6b36i12Jey0LiQ3raR16u304+m0aCd"))
            return
        }

        // On a grant (result 1) the callback calls super.submitWallpaper directly, because calling
        // this override again would repeat the box and permission checks. Any other result shows a
        // toast and a failure dialog.
        if (hasOverlayPermission()) {
            super.submitWallpaper()
        } else {
            MakeSettings.requestOverlayPermission(this, object : Callback<Int> {
                override fun call(result: Int) {
                    if (result == 1) {
                        super@MakeWeChatActivity.submitWallpaper()
                    } else {
                        ToastUtils.showShort(StringDecoder.decode("3puC1Y2z06Wd0a+N1Yun0a+20Km22aij"))
                        XPopup.Builder(this@MakeWeChatActivity)
                            .setDismissOnTouchOutside(false)
                            .asCustom(MakeWallpaperSetUpDialog(this@MakeWeChatActivity, SetUpDialogType.failure, null))
                            .show()
                    }
                }
            })
        }
    }

    private fun hasOverlayPermission(): Boolean {
        // Below API 23 this returns false, so older devices always go through
        // requestOverlayPermission; on newer ones both the library check and MakeSettings' own
        // check must pass.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.isGrantedDrawOverlays() && MakeSettings.checkOverlayPermission(this)
        } else false
    }

    override fun initListeners() {
        // If the layout has no llBackTitle, the ?. call sets no listener; otherwise a tap tracks
        // an event and then finishes the activity.
        findViewById<LinearLayout>(R.id.llBackTitle)?.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("W1VeWV9UaUJTWlhFUUFWRA=="),
                EventTracker.buildEvent(
                    pageCategory = StringDecoder.decode("07yD1Iyv05az0Y6NAR8D"),
                    pageName = this.getPageName(),
                    eventName = StringDecoder.decode("3ouh1aqt"),
                    action = StringDecoder.decode("0baM1baI")
                )
            )
            finish()
        }

        findViewById<DragProgressBar>(R.id.dragProgress).setProgressCallBack(
            object : DragProgressBar.ProgressCallBack{
                override fun onProgressChanged(progress: Int) {
                    // Keeps the latest dragged value so onSubmitSuccess saves what the user last
                    // chose.
                    this@MakeWeChatActivity.progress = progress
                    // View changes are posted to the main thread, so they work whichever thread
                    // reports the progress.
                    runOnUiThread {
                        findViewById<TextView>(R.id.tvAlphaNum).text = "${progress}%"

                        // Maps 0..100 to an alpha of 0.4..0.8. For example, progress 50 gives 0.4
                        // + 0.5 × 0.4 = 0.6, so the video is never fully clear or fully opaque.
                        findViewById<TextureView>(R.id.makeWeChatPlayerView).alpha = 0.4f+(progress/100f)*0.4f
                    }
                }

            }
        )

        findViewById<ImageView>(R.id.imgSwitchDetail).setOnClickListener {
            startActivity(Intent(this, AppSwitchActivity::class.java))
        }

        // Only the preview image changes here, and ids other than rbWx and rbQq leave it as it is.
        // The targets saved on success come from the check boxes, not from this group.
        findViewById<RadioGroup>(R.id.rgDecorate).setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbWx->{
                    findViewById<ImageView>(R.id.imgPreView).setImageResource(R.mipmap.bg_decorate_pre_wx)

                }
                R.id.rbQq->{
                    findViewById<ImageView>(R.id.imgPreView).setImageResource(R.mipmap.bg_decorate_pre_qq)
                }
            }
        }

    }

    override fun initPlayer() {
        super.initPlayer()
        // Sends the base player's video to this layout's texture view, the same view whose alpha
        // the drag bar sets.
        player.setVideoTextureView(findViewById<TextureView>(R.id.makeWeChatPlayerView))
    }


}
