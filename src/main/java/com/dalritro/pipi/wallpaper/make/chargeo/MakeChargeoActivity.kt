/*
 * Provides the charging-animation maker screen, reusing MakeVideoActivity's flow and the video
 * maker layout. On Android M and later, submitting first checks the draw-overlays permission and
 * runs the inherited submission only once it is granted. After a successful submit, it stores a
 * WallPaperBean keyed by fileName through ChargeManager and shows the success setup dialog. View
 * lookups go through a per-activity map that caches results by id.
 */
package com.dalritro.pipi.wallpaper.make.chargeo

import android.os.Build
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.charge.ChargeManager
import com.dalritro.pipi.wallpaper.detail.elment.RequestFloatPermissionDialog
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.dalritro.pipi.wallpaper.make.video.MakeVideoActivity
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

/**
 * 自定义充电动画页
 *
 */
class MakeChargeoActivity : MakeVideoActivity() {

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onSubmitSuccess() {
        val wallpaperBean = WallPaperBean()
        wallpaperBean.isUserMakeWallpaper = true
        wallpaperBean.userMakeWallpaperId = fileName
        // The bean is identified by fileName, so the saved entry ties to the file just
        // submitted.
        ChargeManager.保存用户制作的充电动画到系统壁纸(wallpaperBean)
        // The success dialog cannot be closed by tapping outside it, has no callback, and is given
        // getSourceName so its tracking events carry this screen's tag.
        XPopup.Builder(this)
            .setCanceledOnTouchOutside(false)
            .asCustom(MakeWallpaperSetUpDialog(this, SetUpDialogType.success, null, getSourceName()))
            .show()
    }

    override fun submitWallpaper() {
        // Below M there is no runtime overlay permission to check, so submission goes straight to
        // the base implementation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isGrantedDrawOverlays()) {
                // The explanatory dialog comes first, and the system overlay request is launched
                // only when the user confirms it.
                XPopup.Builder(this)
                    .asCustom(RequestFloatPermissionDialog(this,
                        object : RequestFloatPermissionDialog.Callback {
                        override fun onConfirm() {
                            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                                override fun onDenied() {
                                    // On denial a short toast is shown and submission stops here.
                                    ToastUtils.showShort(StringDecoder.decode("3puC1Y2z06Wd0LaZ1oSd0Z+l0Km22aij"))
                                }

                                override fun onGranted() {
                                    // The qualified super reaches MakeVideoActivity's
                                    // submitWallpaper; an unqualified call would re-enter this
                                    // override and repeat the permission check.
                                    super@MakeChargeoActivity.submitWallpaper()
                                }
                            })
                        }
                    }))
                    .show()
            } else {
                super.submitWallpaper()
            }
        } else {
            super.submitWallpaper()
        }
    }

    override fun getSourceName(): String = StringDecoder.decode("07Gw16WG")

    /**
     * Maps view ids to views already found, so each id goes through findViewById at most once
     * while the lookup succeeds.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_make_video
    }

    override fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            // A failed lookup is not cached, so a later call for the same id searches again.
            if (view == null) return null
            viewCache[viewId] = view
        }
        return view
    }
}
