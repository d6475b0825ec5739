/*
 * Dialog that lets the user swap one of the first two opened pets for petBean. On creation it
 * reads PetConfig.getOpenedPets, keeps the first two entries as pet1 and pet2, and loads their
 * previews. Each replace button tracks an event, calls PetConfig.replacePet with its pet and
 * petBean, reports 1 to callBack and dismisses. Showing the dialog and closing it are tracked as
 * well, and closing reports nothing to callBack.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.Callback
import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.PetConfig
import unnamed.StringDecoder

class AddPet4DoubleDialog(
    var mContext: Context,
    var petBean: PetBean,
    var callBack: Callback<Int>? = null
) : BaseCenterPopupView(mContext) {
    /**
     * Both stay null when fewer than two pets are open; the replace buttons then skip replacePet
     * but still call back with 1 and dismiss.
     */
    var pet1: PetBean? = null
    var pet2: PetBean? = null

    override fun onShow() {
        super.onShow()
        EventTracker.track(
            StringDecoder.decode("RlFBQw=="), EventTracker.buildEvent(
                pageCategory = StringDecoder.decode("05qV17iaBxsC"),
                pageName = StringDecoder.decode("0K+K1ryR05uS0b2c1Y2K0Z+l"),
                action = StringDecoder.decode("0K+o1bS6"),
            )
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_pet_for_double
    }

    /**
     * Leaves 64dp of the screen width free. For example, a 1080px screen at density 3 gives 1080 −
     * 192 = 888px.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()
        //预览图
        loadPreviewImages()

        initListeners()
    }

    private fun loadPreviewImages() {
        val petList = PetConfig.getOpenedPets()
        // With fewer than two opened pets, nothing is loaded and both image views keep whatever
        // the layout sets.
        if (petList.size >= 2) {
            //宠物1
            pet1 = petList[0].petBean
            Glide.with(mContext).load(pet1?.previewImage)
                .into(findViewById<ImageView>(R.id.imgPet1))
            //宠物2
            pet2 = petList[1].petBean
            Glide.with(mContext).load(pet2?.previewImage)
                .into(findViewById<ImageView>(R.id.imgPet2))
        }
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("RlFBQw=="), EventTracker.buildEvent(
                    pageCategory = StringDecoder.decode("05qV17iaBxsC"),
                    pageName = StringDecoder.decode("0K+K1ryR05uS0b2c1Y2K0Z+l"),
                    eventName = StringDecoder.decode("07GG2aae"),
                    action = StringDecoder.decode("0baM1baI"),
                )
            )
            // Closing dismisses without calling callBack, so the caller only hears back from a
            // replace button.
            dismiss()
        }

        //替换宠物1
        findViewById<TextView>(R.id.tvReplacePet1).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("RlFBQw=="), EventTracker.buildEvent(
                    pageCategory = StringDecoder.decode("05qV17iaBxsC"),
                    pageName = StringDecoder.decode("0K+K1ryR05uS0b2c1Y2K0Z+l"),
                    eventName = StringDecoder.decode("0K+K1ryR"),
                    action = StringDecoder.decode("0baM1baI"),
                    label = pet1?.wallpaperName ?: "",
                )
            )
            // replacePet runs before callBack receives 1, so the swap is already made when the
            // caller is notified.
            pet1?.let {
                PetConfig.replacePet(it, petBean)
            }
            callBack?.call(1)
            dismiss()
        }

        //替换宠物2
        findViewById<TextView>(R.id.tvReplacePet2).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode("RlFBQw=="), EventTracker.buildEvent(
                    pageCategory = StringDecoder.decode("05qV17iaBxsC"),
                    pageName = StringDecoder.decode("0K+K1ryR05uS0b2c1Y2K0Z+l"),
                    eventName = StringDecoder.decode("0K+K1ryR"),
                    action = StringDecoder.decode("0baM1baI"),
                    label = pet2?.wallpaperName ?: "",
                )
            )
            // Works like the first button but swaps out pet2, the second opened pet.
            pet2?.let {
                PetConfig.replacePet(it, petBean)
            }
            callBack?.call(1)
            dismiss()
        }
    }

}
