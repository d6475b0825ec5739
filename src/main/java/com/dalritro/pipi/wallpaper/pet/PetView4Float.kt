/*
 * Shows a pet animation in its own overlay window above other apps and lets the user drag it
 * around. A lazily built LayoutParams holds the window's size and position: the getters read it,
 * while setPosition and the touch listener write to it and push each change through
 * updateViewLayout. PetAnimController gets this object and reads bounds, size, position and Lottie
 * keys through the interface methods. A short press hands petBean to the service binder, and a
 * longer press ends with the controller's release handling.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.PetAnimController
import unnamed.PetConfig
import unnamed.PetViewInterface
import unnamed.StringDecoder

/**
 * 桌宠显示视图类，使用WindowManager在顶层显示桌宠动画。
 *
 * 该类实现PetViewInterface接口，支持桌宠的显示、拖动、动画播放等功能。
 * 使用独立的WindowManager窗口，可以在其他应用之上显示。
 *
 * @param context 上下文环境
 * @param petBean 桌宠配置信息
 */
class PetView4Float(context: Context, petBean: PetBean) : PetViewInterface {

    /** 应用上下文，用于获取系统服务 */
    var context: Context = context

    /** 桌宠配置信息 */
    var petBean = petBean

    /** 桌宠视图容器，包含Lottie动画视图 */
    var container: ViewGroup = LayoutInflater.from(context).inflate(R.layout.layout_pet_view_window, null) as ViewGroup

    /** 窗口布局参数，延迟初始化 */
    private val layoutParams: WindowManager.LayoutParams by lazy {
        // Built on first read, so the size and centered position come from PetConfig.sizeConfig()
        // and the screen size at that moment, not when the object is constructed.
        createWindowParams()
    }

    /** WindowManager服务实例 */
    private val windowManager: WindowManager by lazy {
        // Looked up once through the context field on first use; later reassigning context does
        // not change it.
        this.context.getSystemService(WindowManager::class.java)
    }

    /** 动画控制器，管理桌宠的动画播放 */
    private var animController = PetAnimController(this)

    /** 上一次按下的时间戳，用于区分点击和拖拽 */
    var lastTouchTime = 0L

    /**
     * 桌宠视图初始化块。
     *
     * 自动设置触摸监听器，启用拖拽功能。
     */
    init {
        // 设置触摸监听器
        setupTouchListener()
    }

    /**
     * 创建窗口布局参数。
     *
     * 配置悬浮窗的参数，包括窗口类型、标志、大小、位置等。
     *
     * @return 配置好的WindowManager.LayoutParams对象
     */
    private fun createWindowParams(): WindowManager.LayoutParams {
        // Starts from default params and fills in type, flags, format, size, gravity and origin;
        // the width and height set here are what getPetWidth and getPetHeight later report.
        val params = WindowManager.LayoutParams()
        // 根据系统版本选择窗口类型
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY exists only from API 26, so older systems fall back to
            // TYPE_PHONE.
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // 设置窗口标志
        params.flags = 2951080

        params.format = PixelFormat.RGBA_8888  // 带透明通道的像素格式
        params.alpha = 1.0f  // 完全不透明

        // 根据配置设置窗口大小
        params.width = PetConfig.sizeConfig().width
        params.height = PetConfig.sizeConfig().height

        // With TOP or START gravity, x and y are offsets of the window's top-left corner from the
        // screen's top-left, which the clamping in the touch listener relies on.
        params.gravity = Gravity.TOP or Gravity.START  // 左上角对齐
        // 设置初始位置（屏幕中心）
        params.x = ScreenUtils.getScreenWidth() / 2 - PetConfig.sizeConfig().width / 2
        // Example: a 1080x2340 screen and a 300x300 pet give x = 540 - 150 = 390 and y = 1170 -
        // 150 = 1020, with integer division truncating odd sizes.
        params.y = ScreenUtils.getScreenHeight() / 2 - PetConfig.sizeConfig().height / 2
        return params
    }

    /**
     * 重新加载配置，并将当前桌宠交给PetService的绑定器处理。
     */
    private fun syncPetToService() {
        // 重新加载配置
        PetConfig.reload()
        // The reload runs before the binder call; if binderReference() or its get() returns null,
        // the tap does nothing further.
        PetConfig.binderReference()?.get()?.showDialog(petBean)
    }

    /**
     * 获取屏幕宽度。
     *
     * @return 屏幕宽度（像素）
     */
    override fun getBorderWidth(): Int {
        // The full screen size is the drag bound, so the pet can reach every screen edge.
        return ScreenUtils.getScreenWidth()
    }

    /**
     * 获取屏幕高度。
     *
     * @return 屏幕高度（像素）
     */
    override fun getBorderHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    /**
     * 获取Lottie动画视图。
     *
     * @return Lottie动画视图实例
     */
    override fun getLottieView(): LottieAnimationView {
        // The view is looked up in the container on each call rather than cached.
        return container.findViewById(R.id.lottiePet)
    }

    /**
     * 获取桌宠宽度。
     *
     * @return 桌宠宽度（像素）
     */
    override fun getPetWidth(): Int {
        return layoutParams.width
    }

    /**
     * 获取桌宠高度。
     *
     * @return 桌宠高度（像素）
     */
    override fun getPetHeight(): Int {
        return layoutParams.height
    }

    /**
     * 获取当前X坐标。
     *
     * @return 桌宠当前X坐标位置
     */
    override fun getCurX(): Int {
        return layoutParams.x
    }

    /**
     * 获取当前Y坐标。
     *
     * @return 桌宠当前Y坐标位置
     */
    override fun getCurY(): Int {
        return layoutParams.y
    }

    /**
     * 获取指定Lottie动画的资源标识。
     *
     * @param lottie Lottie动画类型
     * @return 由桌宠配置与动画类型拼接而成的字符串
     */
    override fun getLottieKey(lottie: PetAnimLottie): String {
        // The two parts are joined directly with no separator.
        return "${PetConfig.petKey(petBean)}${PetConfig.lottieSuffix(lottie)}"
    }

    /**
     * 设置桌宠位置。
     *
     * 移动桌宠到指定屏幕坐标并刷新窗口。
     *
     * @param x 目标X坐标
     * @param y 目标Y坐标
     */
    override fun setPosition(x: Int, y: Int) {
        layoutParams.x = x
        layoutParams.y = y
        // updateViewLayout needs the container to have been added by addToWindow.
        windowManager.updateViewLayout(container, layoutParams)
    }

    /**
     * 从窗口中移除桌宠视图。
     *
     * 停止动画并将视图从WindowManager中移除。
     */
    fun removeFromWindow() {
        // Exceptions are swallowed, so a call made before addToWindow or made twice has no visible
        // effect.
        try {
            // 停止动画
            animController.currentAnimator()?.cancel()
            windowManager.removeView(container)
        } catch (e: Exception) {
        }
    }

    /**
     * 将桌宠视图添加到窗口。
     *
     * 创建悬浮窗视图并启动动画。
     *
     * @return 当前桌宠视图实例，支持链式调用
     */
    fun addToWindow(): PetView4Float {
        try {
            // The animation starts only after addView succeeds; if adding the window throws,
            // nothing animates and the failure is ignored.
            windowManager.addView(container, layoutParams)
            animController.startAnimation()
        } catch (e: Exception) {
        }
        // Returns this even when adding failed, so the caller cannot tell whether the window is
        // showing.
        return this
    }

    /**
     * 设置触摸监听器，处理拖拽和释放事件。
     *
     * 实现桌宠的拖拽移动功能，同时区分点击和拖拽操作。
     * 点击桌宠交给PetService处理，拖拽会移动桌宠并更新动画。
     */
    private fun setupTouchListener() {
        container.setOnTouchListener(object : View.OnTouchListener {
            /** 触摸事件中上一次记录的Y坐标 */
            private var lastY = 0f

            /** 触摸事件中上一次记录的X坐标 */
            private var lastX = 0f

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    // Any running animator is cancelled so the finger alone moves the window
                    // during the drag.
                    MotionEvent.ACTION_DOWN -> {
                        // 记录触摸时间，用于点击判断
                        lastTouchTime = System.currentTimeMillis()
                        // 取消当前动画
                        animController.currentAnimator()?.cancel()
                        // 记录初始触摸位置
                        lastX = event!!.rawX
                        // Raw coordinates are screen-relative, so they stay stable while the
                        // window moves under the finger.
                        lastY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // 计算位移方向和距离
                        val x = event!!.rawX
                        val y = event.rawY
                        // Each delta is measured from the previous event, not from the press.
                        // Example: lastX 500 and rawX 512 give dx 12, moving x from 390 to 402.
                        val dx = x - lastX
                        val dy = y - lastY
                        lastX = x
                        lastY = y

                        // 限制位置，防止移出屏幕
                        var realX = layoutParams.x + dx.toInt()
                        // toInt truncates toward zero, so any movement under one pixel in a single
                        // event is lost.
                        var realY = layoutParams.y + dy.toInt()
                        // x is kept in [0, screenWidth - petWidth]. Example: 1080 - 300 = 780, so
                        // a realX of 800 becomes 780.
                        if (realX < 0) {
                            realX = 0
                        } else if (realX > getBorderWidth() - PetConfig.sizeConfig().width) {
                            realX = getBorderWidth() - PetConfig.sizeConfig().width
                        }
                        // y is kept in [topMargin, screenHeight - height - bottomMargin]. Example:
                        // a topMargin of 100, a bottomMargin of 200, a height of 300 and a screen
                        // of 2340 give [100, 1840].
                        if (realY < PetConfig.sizeConfig().topMargin) {
                            realY = PetConfig.sizeConfig().topMargin
                        } else if (realY > getBorderHeight() - PetConfig.sizeConfig().height - PetConfig.sizeConfig().bottomMargin) {
                            realY = getBorderHeight() - PetConfig.sizeConfig().height - PetConfig.sizeConfig().bottomMargin
                        }
                        layoutParams.x = realX
                        layoutParams.y = realY
                        // 更新View位置
                        windowManager.updateViewLayout(container, layoutParams)
                    }
                    // Only the time since ACTION_DOWN counts. A press held still for 200 ms or
                    // more goes to onRelease, and a quick flick counts as a tap.
                    MotionEvent.ACTION_UP -> {
                        // 判断是点击还是拖拽
                        if (System.currentTimeMillis() - lastTouchTime < 200) {
                            // 点击操作
                            syncPetToService()
                        } else {
                            // 拖拽操作，释放动画
                            animController.onRelease()
                        }
                    }
                }
                // Returning true consumes the event, so the moves and the up reach this listener;
                // tap versus drag is decided on ACTION_UP only by the time since ACTION_DOWN, never
                // by how far the finger moved.
                return true
            }
        })
    }
}
