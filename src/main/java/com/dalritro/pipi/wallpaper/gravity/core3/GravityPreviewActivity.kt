/*
 * Previews gravity wallpapers received as a GravityBeanList: initData takes the list and starting
 * index, show() rebuilds the layer views and arrows for the current index, and the arrows move
 * that index within bounds. Setting downloads wallpaperImg to the cache, hands it to
 * WallpaperManager and records it in HasSetHistory.
 */
package com.dalritro.pipi.wallpaper.gravity.core3

import android.app.WallpaperManager
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.mine.HasSetHistory
import kotlinx.android.synthetic.main.activity_gravity_preview.*
import unnamed.ServerApi
import unnamed.StringDecoder
import java.io.File

/** Shows one gravity wallpaper of a list (its layers and name), steps through the list, sets it. */
class GravityPreviewActivity : BaseActivity() {
    private var list = arrayListOf<GravityBean>()
    private var position = 0

    override fun getLayoutId(): Int = R.layout.activity_gravity_preview

    override fun initData() {
        // The key must match the one LandingWallpaperFragment puts the list under; a missing or
        // other-typed extra leaves an empty list at index 0, where show() draws nothing.
        val beanList = intent.getSerializableExtra(StringDecoder.decode("")) as? GravityBeanList
        list = beanList?.listData ?: arrayListOf()
        position = beanList?.position ?: 0
    }

    override fun initView() {
        show()
    }

    override fun initListener() {
        imgClose.setOnClickListener { finish() }
        imgPrev.setOnClickListener { if (position > 0) position--; show() }
        imgNext.setOnClickListener { if (position < list.size - 1) position++; show() }
        tvSet.setOnClickListener { setWallpaper() }
    }

    private fun show() {
        val bean = list.getOrNull(position) ?: return
        tvName.text = bean.wallpaperName
        flLayers.removeAllViews()
        // Without layers the single wallpaperImg is the only layer; with neither, the frame stays
        // empty. Views are added in list order.
        for (layer in bean.layers ?: listOfNotNull(bean.wallpaperImg)) {
            val image = ImageView(this)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            flLayers.addView(image)
            Glide.with(this).load(layer).into(image)
        }
        // INVISIBLE, not GONE, so the arrows keep their space at either end.
        imgPrev.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        imgNext.visibility = if (position < list.size - 1) View.VISIBLE else View.INVISIBLE
    }

    private fun setWallpaper() {
        val bean = list.getOrNull(position) ?: return
        val image = bean.wallpaperImg ?: return
        // Only the flat wallpaperImg is set, not the layers; bean id 7 caches as gravity_7.
        ServerApi.download(image, File(cacheDir, "gravity_${bean.id}"), { file ->
            file.inputStream().use { WallpaperManager.getInstance(this).setStream(it) }
            HasSetHistory.addGravity(bean)
            ToastUtils.showShort(R.string.wallpaper_set)
        }, { ToastUtils.showShort(R.string.wallpaper_set_failed) })
    }
}
