/*
 * A draggable pet view for an activity layout, built on a Lottie layout, whose animation is driven
 * by a PetAnimController made from the view itself. Through PetViewInterface the controller reads
 * the view's position, size, parent bounds and Lottie key. The parent's size is read in a posted
 * call after layout. On touch, ACTION_DOWN cancels the current animator, ACTION_MOVE drags the
 * view within the screen, and ACTION_UP hands control back through refresh.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import unnamed.PetAnimController
import unnamed.PetConfig
import unnamed.PetViewInterface

class PetView4Act @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), PetViewInterface {

    /**
     * Caches findViewById results by id; null results are not stored, so a missing id is searched
     * again on each call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Property initializers run in declaration order before init, so the controller gets this view
     * before the layout is inflated.
     */
    var petAnimHelper = PetAnimController(this)
    var lottieAnimationView: LottieAnimationView
    private var bean: PetBean? = null
    private var downX = 0f
    private var downY = 0f

    /**
     * Both stay 0 until measureParent runs, and getBorderWidth and getBorderHeight return them as
     * they are.
     */
    var parentWidth = 0
    var parentHeight = 0
    /**
     * Holds the time, in milliseconds, of the last ACTION_DOWN.
     */
    var recordDownTime = 0L

    init {
        setBackgroundColor(Color.TRANSPARENT)
        LayoutInflater.from(context).inflate(R.layout.layout_pet_view_window,this)
        lottieAnimationView = findViewById(R.id.lottiePet)
        // the parent's size is only known after layout
        post {
            measureParent(this)
        }
    }

    override fun setPosition(posX: Int, posY: Int) {
        x = posX.toFloat()
        y = posY.toFloat()
    }

    override fun getCurX() = x.toInt()

    override fun getCurY() = y.toInt()

    override fun getLottieView() = findViewById<LottieAnimationView>(R.id.lottiePet)

    override fun getBorderWidth() = parentWidth
    override fun getBorderHeight() = parentHeight

    /**
     * Joins the pet's key with the animation's suffix; with no bean set yet it returns an empty
     * string.
     */
    override fun getLottieKey(lottie: PetAnimLottie): String {
        return bean?.let {
            "${PetConfig.petKey(it)}${PetConfig.lottieSuffix(lottie)}"
        }?: ""
    }

    override fun getPetWidth() = measuredWidth
    override fun getPetHeight() = measuredHeight

    /**
     * refresh runs after the bean is set, so the controller builds its keys from the new pet.
     */
    fun updateBean(bean: PetBean){
        this.bean = bean
        petAnimHelper.refresh()
    }

    fun clearViews(){
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View?{
        var view = viewCache[viewId]
        if (view == null){
            view = findViewById<View>(viewId)
            view?.let {
                viewCache[viewId] = it
            }
        }
        return view
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                petAnimHelper.currentAnimator()?.cancel()
                recordDownTime = System.currentTimeMillis()
                // Raw coordinates are relative to the screen, so they don't shift as the view
                // itself moves.
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX
                val y = event.rawY
                // Each move adds only the step since the last event, because downX and downY are
                // reset to the new point. Example: down at rawX 100 and a move to 130 give disX
                // 30, so a view at x 50 goes to 80.
                val disX = x - downX
                val disY = y - downY
                downX = x
                downY = y

                // toInt drops the fractional part of each step.
                val tempX = this.x.toInt() + disX.toInt()
                val tempY = this.y.toInt() + disY.toInt()

                // keep the pet inside the screen and the allowed vertical area
                val finalX = when {
                    tempX < 0 -> 0
                    // Example: screen width 1080 and view width 200 give a largest x of 880, so a
                    // tempX of 950 becomes 880.
                    tempX > ScreenUtils.getScreenWidth() - measuredWidth -> ScreenUtils.getScreenWidth() - measuredWidth
                    else -> tempX
                }

                val finalY = when {
                    tempY < PetConfig.sizeConfig().topMargin -> PetConfig.sizeConfig().topMargin
                    // The lowest y keeps the view's bottom edge clear of the bottom margin and
                    // inset, so the whole view stays on screen.
                    tempY > ScreenUtils.getScreenHeight() - PetConfig.sizeConfig().bottomMargin - PetConfig.sizeConfig().bottomInset - measuredHeight -> ScreenUtils.getScreenHeight() - PetConfig.sizeConfig().bottomMargin - PetConfig.sizeConfig().bottomInset - measuredHeight
                    else -> tempY
                }

                this.x = finalX.toFloat()
                this.y = finalY.toFloat()
            }
            MotionEvent.ACTION_UP -> {
                // After the drag, refresh lets the controller take over from where the view now
                // stands.
                petAnimHelper.refresh()
            }
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true
    }

    companion object{

        private fun measureParent(act: PetView4Act){
            // The measured size is read after the layout pass that the post in init waits for.
            val parent = act.parent as ViewGroup
            act.parentWidth = parent.measuredWidth
            act.parentHeight = parent.measuredHeight
        }
    }
}
