package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalritro.pipi.wallpaper.R

/** A small overlay window showing the tapped floating pet; its close button dismisses it. */
class PetDialog(private val context: Context) {
    private val windowManager = context.getSystemService(WindowManager::class.java)
    val view: View = LayoutInflater.from(context).inflate(R.layout.layout_pet_dialog, null)

    init {
        view.findViewById<View>(R.id.tvClose).setOnClickListener { dismiss() }
    }

    fun show(bean: PetBean) {
        view.findViewById<TextView>(R.id.tvName).text = bean.wallpaperName
        Glide.with(context).load(bean.previewImage).into(view.findViewById<ImageView>(R.id.imgPreView))
        if (view.isAttachedToWindow) return
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888
        )
        params.gravity = Gravity.CENTER
        try {
            windowManager.addView(view, params)
        } catch (e: Exception) {
            // no overlay permission: nothing is shown
        }
    }

    fun dismiss() {
        if (view.isAttachedToWindow) windowManager.removeView(view)
    }
}
