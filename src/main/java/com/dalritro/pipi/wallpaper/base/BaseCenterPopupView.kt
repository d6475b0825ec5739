package com.dalritro.pipi.wallpaper.base

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/** The app's centred popups. */
abstract class BaseCenterPopupView(context: Context) : CenterPopupView(context)
