/*
 * A bound service that holds the list of floating pet views and lets bound clients change it
 * through its inner binder. Each bind creates a new PetBinder, and onDestroy calls release on the
 * one stored last. addPet and removePet update the shared list, save it with PetConfig, and post
 * EventBus events so other components can refresh. The binder also owns one lazily created
 * PetDialog.
 */
package com.dalritro.pipi.wallpaper.pet

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.view.WindowManager
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import unnamed.PetConfig
import unnamed.PetLoadTask
import unnamed.PetRefreshEvent
import unnamed.PetUpdateEvent
import unnamed.ResultCallback
import unnamed.StringDecoder
import java.util.Collections

class PetService : Service() {

    private var binder: PetBinder? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        binder?.release()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        binder = PetBinder()
        return binder
    }

    inner class PetBinder : Binder() {

        private val winManager by lazy {
            getSystemService(WindowManager::class.java)
        }

        /**
         * The list is wrapped for synchronized single calls. getPetViews hands callers this same
         * list, not a copy.
         */
        private val petViews = Collections.synchronizedList(arrayListOf<PetView4Float>())
        private var dialog: PetDialog? = null

        fun getPetViews(): MutableList<PetView4Float>{
            return petViews
        }

        /**
         * Views are rebuilt here but not put on the window or saved; showAllPets puts them on
         * screen later.
         */
        fun setPets(list: ArrayList<PetBean>) {
            petViews.clear()
            list.forEach {
                petViews.add(PetView4Float(this@PetService, it))
            }
        }

        fun addPet(bean: PetBean) {
            showAllPets()
            // load the pet's resources first, then put its view on the window
            PetLoadTask(bean, object : ResultCallback<PetBean, PetBean> {
                override fun onSuccess(result: PetBean) {
                    // The view is built from the requested bean, not from the callback's result.
                    val petView = PetView4Float(this@PetService, bean).addToWindow()
                    petViews.add(petView)
                    // Saving after the add keeps the stored list the same as what is on screen.
                    PetConfig.saveList(petViews)
                    // Adding posts both an update and a refresh event, while removePet posts only
                    // the refresh.
                    EventBus.getDefault().post(PetUpdateEvent())
                    EventBus.getDefault().post(PetRefreshEvent())
                }

                override fun onFailure(result: PetBean) {
                    ToastUtils.showShort(StringDecoder.decode("05qV17ia3oC20I6l1Y2x042K"))
                }
            }).execute()
        }

        fun removePet(bean: PetBean){
            val targets = arrayListOf<PetView4Float>()
            // Every view with a matching id is taken off the window and dropped from the list.
            petViews.forEach {
                if (it.petBean.id == bean.id){
                    it.removeFromWindow()
                    targets.add(it)
                }
            }
            // Matches are removed after the loop, so the list is not changed while forEach walks
            // it.
            petViews.removeAll(targets)
            PetConfig.saveList(petViews)
            EventBus.getDefault().post(PetRefreshEvent())
        }

        fun replacePet(oldBean: PetBean, newBean: PetBean){
            // The old pet goes first, then the rest are shown again; the new pet appears only once
            // its async load succeeds.
            removePet(oldBean)
            showAllPets()
            addPet(newBean)
        }

        fun showAllPets(){
            petViews.forEach {
                it.addToWindow()
            }
        }

        /**
         * Views leave the window but stay in the list, so showAllPets can put them back.
         */
        fun stopAll(){
            petViews.forEach {
                it.removeFromWindow()
            }
        }

        /**
         * One dialog is created on first use and reused for later beans.
         */
        fun showDialog(bean: PetBean){
            if (dialog == null){
                dialog = PetDialog(this@PetService)
            }
            dialog?.show(bean)
        }

        fun hideDialog(){
            dialog?.dismiss()
        }

        fun getDialog() = dialog

        fun setDialog(dialog: PetDialog?) {
            this.dialog = dialog
        }

        fun release(){

        }
    }

}
