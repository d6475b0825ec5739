/*
 * Base for make screens: initData reads the WallpaperParameters MakeSelectorActivity attached,
 * initView hands over to initPlayer, and initListener wires close and set-wallpaper before the
 * subclass's initListeners. Submitting checks the file size, reads the whole file, uploads it
 * under an encoded name and calls onSubmitSuccess, or shows the failure dialog.
 */
package com.dalritro.pipi.wallpaper.make

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import unnamed.LoadingHelper
import unnamed.ServerApi
import java.io.File
import java.io.IOException
import java.net.URLEncoder

/**
 * A make screen: shows the picked file (wallpaperParameters), and on submit checks its size and uploads it
 * to the back end; subclasses say what happens on success.
 */
abstract class MakeBaseActivity : BaseActivity() {

    /**
     * Set in initData, which BaseActivity runs before initView, so initPlayer can already read it.
     */
    var wallpaperParameters: WallpaperParameters? = null

    private val viewCache = mutableMapOf<Int, View>()

    /** 0 video, 1 picture. */
    abstract fun getMakeType(): Int

    abstract fun getMaxSize(): Long

    abstract fun getUploadDir(): String

    /** Also the toast shown when the file is too large. */
    abstract fun getCategory(): String

    abstract fun getPageName(): String

    abstract fun getFileNamePrefix(): String

    abstract fun getSourceName(): String

    abstract fun onSubmitSuccess()

    override fun initData() {
        wallpaperParameters = intent.getSerializableExtra(EXTRA_PARAMETERS) as WallpaperParameters?
    }

    override fun initView() {
        initPlayer()
    }

    override fun initListener() {
        findCachedView(R.id.ivClose)?.setOnClickListener { finish() }
        findCachedView(R.id.tvSetWallpaper)?.setOnClickListener { submitWallpaper() }
        initListeners()
    }

    /** The screen's own listeners. */
    open fun initListeners() {}

    /** Called once the views exist. */
    open fun initPlayer() {}

    open fun submitWallpaper() {
        // File.length counts bytes and gives 0 for a missing file, so getMaxSize is in bytes: with
        // 20971520 (20 × 1024 × 1024), a 25 MB file is refused.
        if (File(wallpaperParameters?.path ?: "").length() > getMaxSize()) {
            ToastUtils.showShort(getCategory())
            return
        }
        startUpload()
    }

    open fun startUpload() {
        val file = File(wallpaperParameters?.path ?: "")
        val body = try {
            // The whole file is held in memory as the request body; a read error goes to the
            // failure dialog before any loading indicator.
            file.readBytes()
        } catch (e: IOException) {
            onUploadFailed()
            return
        }
        // Encoded as one query value: dir user/, prefix v_ and file a b.mp4 give user%2Fv_a+b.mp4.
        val name = URLEncoder.encode(getUploadDir() + getFileNamePrefix() + file.name, "UTF-8")
        LoadingHelper.show(getString(R.string.make_uploading))
        ServerApi.post<WallPaperBean>("upload?type=${serverType()}&name=$name", body,
            object : TypeToken<WallPaperBean>() {}.type, {
                // Loading is dismissed in both outcomes before the screen reacts; the returned
                // bean is not used.
                LoadingHelper.dismiss()
                onSubmitSuccess()
            }, {
                LoadingHelper.dismiss()
                onUploadFailed()
            })
    }

    /** The back end's word for getMakeType(). */
    private fun serverType() = if (getMakeType() == 0) "video" else "picture"

    open fun onUploadFailed() {
        XPopup.Builder(this).setDismissOnTouchOutside(false)
            .asCustom(MakeWallpaperSetUpDialog(this, SetUpDialogType.failure, null, getSourceName()))
            .show()
    }

    /**
     * Looks a view up once and returns the stored one after that; a missing view returns null and
     * is not stored, so a later call looks again.
     */
    open fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId) ?: return null
            viewCache[viewId] = view
        }
        return view
    }

    /**
     * Needed when the content view is replaced, or views from the old layout keep being returned.
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        const val EXTRA_PARAMETERS = "wallpaperParameters"
    }
}
