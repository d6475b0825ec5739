/*
 * Shows a centered popup that lets the user either add the given pet next to the pets already
 * opened or swap it in for the single opened pet. onCreate first records that single pet and then
 * wires the close, add and replace buttons. Each button logs a tracking event before acting. The
 * add and replace paths both report 1 through the optional callback before dismissing. Showing the
 * popup also logs an event.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.Callback
import unnamed.EventTracker
import unnamed.PetConfig
import unnamed.StringDecoder

class AddPet4SingleDialog(
    var mContext: Context,
    var petBean: PetBean,
    var callBack: Callback<Int>? = null
) : BaseCenterPopupView(mContext) {

    /**
     * Set only when exactly one pet is opened at creation time; with zero or several opened pets
     * it stays null.
     */
    var pet1: PetBean? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_pet_for_single
    }

    override fun getMaxWidth(): Int {
        // Leaves 32dp of margin on each side; for example, a 1080px wide screen at density 3 gives
        // 1080 - 192 = 888px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before the listeners can fire, because the replace button reads pet1.
        loadPet1()
        bindClickListeners()
    }

    private fun loadPet1() {
        val opened = PetConfig.getOpenedPets()
        if (opened.size == 1) {
            pet1 = opened[0].petBean
        }
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("RlFBQw=="),
                EventTracker.buildEvent(
                    StringDecoder.decode("05qV17iaBxsC"),
                    StringDecoder.decode("0IOO1buT05uS0b2c1qeK04m904iM15uk"),
                    StringDecoder.decode("07GG2aae"),
                    StringDecoder.decode("0baM1baI")
                )
            )
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.clAddPet).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("RlFBQw=="),
                EventTracker.buildEvent(
                    StringDecoder.decode("05qV17iaBxsC"),
                    StringDecoder.decode("0IOO1buT05uS0b2c1qeK04m904iM15uk"),
                    StringDecoder.decode("0JW52ayR0KOC05ar"),
                    StringDecoder.decode("0baM1baI")
                )
            )
            PetConfig.addPet(this.petBean)
            callBack?.call(1)
            dismiss()
        }
        findViewById<ConstraintLayout>(R.id.clReplacePet).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("RlFBQw=="),
                EventTracker.buildEvent(
                    StringDecoder.decode("05qV17iaBxsC"),
                    StringDecoder.decode("0IOO1buT05uS0b2c1qeK04m904iM15uk"),
                    StringDecoder.decode("0K+K1ryR07ut0JW52ayR"),
                    StringDecoder.decode("0baM1baI")
                )
            )
            // When pet1 is null nothing is replaced, yet the callback below still reports 1 and
            // the popup closes.
            pet1?.let { PetConfig.replacePet(it, this.petBean) }
            callBack?.call(1)
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.track(
            StringDecoder.decode("RlFBQw=="),
            EventTracker.buildEvent(
                StringDecoder.decode("05qV17iaBxsC"),
                StringDecoder.decode("0IOO1buT05uS0b2c1qeK04m904iM15uk"),
                action = StringDecoder.decode("0K+o1bS6")
            )
        )
    }
}
