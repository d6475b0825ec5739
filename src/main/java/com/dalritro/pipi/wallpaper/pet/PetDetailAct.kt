/*
 * Shows one pet in detail and lets the user open it. The pet is passed through the companion's
 * currentPet rather than the intent, so start must be used to launch the screen. initData loads
 * the pet in the background, and only a successful load marks it loaded and shows it in the pet
 * view. The open button needs both that load and a pet that is not yet opened. A successful open
 * disables the button and reports the pet.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import unnamed.Callback
import unnamed.EventTracker
import unnamed.LoadingHelper
import unnamed.PetConfig
import unnamed.PetLoadTask
import unnamed.PetOpenReporter
import unnamed.ResultCallback
import unnamed.StringDecoder

class PetDetailAct : BaseActivity() {

    /**
     * Set only by a successful load; until then the open button ignores taps.
     */
    private var loaded = false
    /**
     * Kept in step with the button's background; it is true only while the pet is not yet opened.
     */
    private var canOpen = false


    companion object PetDetailHelper {

        /**
         * Shared static slot read by initData, onStart and the open handler; start fills it before
         * launching, so it is present when initData runs.
         */
        var currentPet: PetBean? = null

        fun start(context: Context, petBean: PetBean) {
            currentPet = petBean
            val intent = Intent(context, PetDetailAct::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pet_detail
    }

    override fun initView() {
        super.initView()

    }

    private fun enableOpenButton() {
        canOpen = true
        findViewById<TextView>(R.id.tvOpenPet).setBackgroundResource(R.mipmap.img_open_pet)
    }

    private fun disableOpenButton() {
        canOpen = false
        findViewById<TextView>(R.id.tvOpenPet).setBackgroundResource(R.mipmap.button_open_pet_disable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the bean does not outlive the screen, but kept for the screen recreated on a
        // configuration change; opening a second detail screen over this one would overwrite it for both.
        if (!isChangingConfigurations) currentPet = null
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible, including on returning to it, so this event
        // can fire more than once per screen; a missing pet is logged with empty content.
        EventTracker.track(
            StringDecoder.decode("RlFBQw=="),
            EventTracker.buildEvent(
                StringDecoder.decode("05qV17iaBxsC"),
                StringDecoder.decode("05qV17ia3pqU0Lew2ZCG"),
                action = StringDecoder.decode("0K+o1bS6"),
                content = currentPet?.wallpaperName ?: ""
            )
        )
    }

    override fun initData() {
        super.initData()
        // Without a pet nothing loads, the button keeps its layout look and canOpen stays false,
        // so taps do nothing.
        val bean = currentPet ?: return

        LoadingHelper.show(StringDecoder.decode("3oGx1ouj07+S3omI1Ime"))
        PetLoadTask(bean, object : ResultCallback<PetBean, PetBean> {
            override fun onFailure(errorData: PetBean) {
                LoadingHelper.dismiss()
                ToastUtils.showShort(StringDecoder.decode("05qV17ia3oC20I6l1buT3oiP05CE2IWW"))
            }

            override fun onSuccess(successData: PetBean) {
                LoadingHelper.dismiss()
                loaded = true
                // The view is updated through post, which queues the change on the UI thread
                // instead of applying it inside the callback.
                findViewById<RelativeLayout>(R.id.petView).post {
                    findViewById<PetView4Act>(R.id.petView).visibility = View.VISIBLE
                    findViewById<PetView4Act>(R.id.petView).updateBean(successData)
                }
            }
        }).execute()

        // This is decided right after the load starts, not after it finishes; loaded still guards
        // the tap until the success callback.
        if (PetConfig.isOpened(bean)) {
            disableOpenButton()
        } else {
            enableOpenButton()
        }

    }

    override fun initListener() {
        super.initListener()

        findViewById<TextView>(R.id.tvOpenPet).setOnClickListener {

            if (!canOpen) return@setOnClickListener

            if (!loaded) return@setOnClickListener

            EventTracker.track(
                StringDecoder.decode("RlFBQw=="),
                EventTracker.buildEvent(
                    StringDecoder.decode("05qV17iaBxsC"),
                    StringDecoder.decode("05qV17ia3pqU0Lew2ZCG"),
                    StringDecoder.decode("04i11aGc05uS0b2c"),
                    StringDecoder.decode("0baM1baI"),
                    currentPet?.wallpaperName.orEmpty()
                )
            )
            // The pet is read again after tracking; if it was cleared, the tap stops here without
            // opening.
            val pet = currentPet ?: return@setOnClickListener
            PetConfig.openPet(
                this,
                pet,
                object : Callback<Int> {
                    override fun call(o: Int) {
                        EventTracker.track(
                            StringDecoder.decode("RlFBQw=="),
                            EventTracker.buildEvent(
                                StringDecoder.decode("05qV17iaBxsC"),
                                StringDecoder.decode("05qV17ia3pqU0Lew2ZCG"),
                                StringDecoder.decode("04i11aGc0L2i076q"),
                                StringDecoder.decode("3rOf1bub3pKU07uk"),
                                currentPet?.wallpaperName.orEmpty()
                            )
                        )
                        // Disabling happens only inside this callback, after PetConfig confirms
                        // the open.
                        disableOpenButton()
                        PetOpenReporter.report(pet)
                    }
                }
            )
        }

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
    }


}
