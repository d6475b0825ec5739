/*
 * Each of four buttons picks one file for a make screen: choose makes sure storage access is
 * granted, asking through a MakePermissionDialog first, then pick records the target screen and
 * request code and opens a single-item gallery. handleResults gets the picked item back and starts
 * the target screen with it as WallpaperParameters.
 */
package com.dalritro.pipi.wallpaper.make

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.make.chargeo.MakeChargeoActivity
import com.dalritro.pipi.wallpaper.make.dialog.MakePermissionDialog
import com.dalritro.pipi.wallpaper.make.dialog.PermissionDialogType
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.make.util.OnResultCallbackListener
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.dalritro.pipi.wallpaper.make.wechat.MakeWeChatActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_make_selector.*

/** Picks one file for a make screen (after the storage permission) and opens that screen with it. */
class MakeSelectorActivity : OnResultCallbackListener() {

    override fun getLayoutId() = R.layout.activity_make_selector

    override fun initListener() {
        makeClose.setOnClickListener { finish() }
        // Request codes 1 to 4 tell the pickers apart; video, charge and WeChat pick videos,
        // picture picks images.
        makeVideo.setOnClickListener { choose(MakeVideoActivity::class.java, PictureMimeType.ofVideo(), 1) }
        makePicture.setOnClickListener { choose(MakePictureActivity::class.java, PictureMimeType.ofImage(), 2) }
        makeCharge.setOnClickListener { choose(MakeChargeoActivity::class.java, PictureMimeType.ofVideo(), 3) }
        makeWeChat.setOnClickListener { choose(MakeWeChatActivity::class.java, PictureMimeType.ofVideo(), 4) }
    }

    private fun choose(resultClass: Class<*>, mimeType: Int, requestCode: Int) {
        // Already granted: open the gallery at once, with no dialog.
        if (PermissionUtils.isGranted(*PermissionConstants.getPermissions(PermissionConstants.STORAGE))) {
            pick(resultClass, mimeType, requestCode)
            return
        }
        // Otherwise the request dialog comes first, and only its confirm triggers the system
        // request.
        showPermissionDialog(PermissionDialogType.request) {
            PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() = pick(resultClass, mimeType, requestCode)

                    // A denial shows the reject dialog, whose confirm opens this app's settings
                    // page instead of asking again.
                    override fun onDenied() = showPermissionDialog(PermissionDialogType.reject) {
                        PermissionUtils.launchAppDetailsSettings()
                    }
                }).request()
        }
    }

    private fun showPermissionDialog(type: PermissionDialogType, onConfirm: () -> Unit) {
        XPopup.Builder(this).asCustom(MakePermissionDialog(this, type,
            object : MakePermissionDialog.PermissionDialogCallback {
                override fun confirm() = onConfirm()

                // Closing the dialog does nothing, so no permission is asked for and no gallery
                // opens.
                override fun close() {}
            })).show()
    }

    private fun pick(resultClass: Class<*>, mimeType: Int, requestCode: Int) {
        // Stored before the gallery opens so handleResults receives the same class and request
        // code back.
        setResultClass(resultClass)
        setRequestCode(requestCode)
        // Single selection, at most one item and no camera entry, so handleResults reads only the
        // first item.
        PictureSelector.create(this).openGallery(mimeType)
            .imageEngine(GlideImageEngine)
            .selectionMode(PictureConfig.SINGLE)
            .maxSelectNum(1)
            .isCamera(false)
            .forResult(this)
    }

    override fun handleResults(requestCode: Int, resultClass: Class<*>, result: ArrayList<LocalMedia>) {
        val media = result[0]
        // realPath wins when present; null or empty falls back to path.
        val path = if (media.realPath.isNullOrEmpty()) media.path else media.realPath
        // Under EXTRA_PARAMETERS, the key MakeBaseActivity.initData reads; the media id travels as
        // a string.
        startActivity(Intent(this, resultClass).putExtra(MakeBaseActivity.EXTRA_PARAMETERS,
            WallpaperParameters(path, media.mimeType, media.id.toString())))
    }

    /** Nothing picked: stay here. */
    override fun onCancel() {}

    /** The picker's thumbnails and previews, through Glide. */
    private object GlideImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        /**
         * The long-image view and completion callback are ignored; every overload ends in the same
         * plain Glide load.
         */
        override fun loadImage(
            context: Context, url: String, imageView: ImageView,
            longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
        ) = loadImage(context, url, imageView)

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) =
            loadImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) =
            loadImage(context, url, imageView)
    }
}
