/*
 * Shows the pet tab: a three-column grid of pets fetched page by page, a header that plays the
 * animation of each pet PetConfig reports as opened, and a switch that turns pets on or off.
 * loadData asks the presenter for the current page. onPetsLoaded fills or extends the adapter and
 * advances page, and the adapter's load-more listener calls loadData again. showPetViews redraws
 * the header from PetConfig and runs on EventBus events, so the fragment stays registered from
 * initData until onDestroy.
 */
package com.dalritro.pipi.wallpaper.pet

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment

import java.io.FileInputStream

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventTracker
import com.bumptech.glide.Glide
import unnamed.PetConfig
import unnamed.PetOpenReporter
import unnamed.PetRefreshEvent
import unnamed.PetSyncEvent
import unnamed.PetView
import unnamed.StringDecoder

class PetFragment : BaseFragment(),PetView {

    /**
     * Created on first use in loadData and attached with this fragment as its PetView.
     */
    private val presenter by lazy { PetOpenReporter().attach(this) }

    /**
     * Mirrors the switch image. onSwitchClick flips this value rather than reading PetConfig, and
     * showPetViews resets it from PetConfig.isSwitchOn().
     */
    var switchOn=false
    private fun setSwitchImage(isOpen:Boolean) {
        switchOn=isOpen
        requireView().findViewById<TextView>(R.id.cbPetSwitch).setBackgroundResource(
            if(isOpen) R.mipmap.ic_switch_open_pet else R.mipmap.ic_switch_close_pet)
    }

    private fun onSwitchClick(view:View) {
        // The image changes before PetConfig is told. The two tracked events differ only in their
        // last argument.
        val isOn=!switchOn
        setSwitchImage(isOn)
        if(isOn){
            EventTracker.track(StringDecoder.decode("RlFBQw=="),EventTracker.buildEvent(
                StringDecoder.decode("05qV17iaBxsC"),
                StringDecoder.decode("05qV17ia"),
                StringDecoder.decode("05qV17ia04my07GG"),
                StringDecoder.decode("0baM1baI"),StringDecoder.decode("04i11aGc")))
            PetConfig.enable()
        }else{
            EventTracker.track(StringDecoder.decode("RlFBQw=="),EventTracker.buildEvent(
                StringDecoder.decode("05qV17iaBxsC"),
                StringDecoder.decode("05qV17ia"),
                StringDecoder.decode("05qV17ia04my07GG"),
                StringDecoder.decode("0baM1baI"),StringDecoder.decode("07GG2aae")))
            PetConfig.disable()
        }

    }
    /**
     * Hides all three animation views first so a smaller list leaves none stale. With one pet the
     * single view plays it and with two the pair does. With three or more none is shown, while the
     * hint still hides because the count is not zero.
     */
    private fun showPetViews(){
        requireView().findViewById<LottieAnimationView>(R.id.imgSinglePet).visibility=View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet1).visibility=View.GONE
        requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet2).visibility=View.GONE
        val petViews= PetConfig.getOpenedPets()
        when(petViews.size){
            1->{
                requireView().findViewById<LottieAnimationView>(R.id.imgSinglePet).visibility=View.VISIBLE
                loadPetAnimation(requireView().findViewById<LottieAnimationView>(R.id.imgSinglePet),petViews[0].petBean)
            }
            2->{
                requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet1).visibility=View.VISIBLE
                requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet2).visibility=View.VISIBLE
                loadPetAnimation(
                    requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet1),petViews[0].petBean)
                loadPetAnimation(
                    requireView().findViewById<LottieAnimationView>(R.id.imgDoublePet2),petViews[1].petBean)
            }
        }

        if(petViews.size==0){
            requireView().findViewById<ConstraintLayout>(R.id.clNoPetHint).visibility=View.VISIBLE
            requireView().findViewById<ImageView>(R.id.imgOpenPet).setImageResource(R.mipmap.img_open_pet)
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.clNoPetHint).visibility=View.GONE
            requireView().findViewById<ImageView>(R.id.imgOpenPet).setImageResource(R.mipmap.button_manage_pet)
        }

        // Re-syncs switchOn with the stored state on every redraw.
        setSwitchImage(PetConfig.isSwitchOn())
    }
    private fun onOpenPetClick(view:View){
        // With any opened pet the button leads to MyPetAct. With none it opens the detail page of
        // the first pet in the grid, and does nothing while the grid is still empty.
        if(PetConfig.getOpenedPets().size>0){

            EventTracker.track(StringDecoder.decode("RlFBQw=="),EventTracker.buildEvent(
                StringDecoder.decode("05qV17iaBxsC"),
                StringDecoder.decode("05qV17ia"),
                StringDecoder.decode("0ZqU16G10L2j0a6x1Z+T0byb"),
                StringDecoder.decode("0baM1baI")))

            startActivity(Intent(requireContext(), MyPetAct::class.java))
        }else{
            EventTracker.track(StringDecoder.decode("RlFBQw=="),EventTracker.buildEvent(
                StringDecoder.decode("05qV17iaBxsC"),
                StringDecoder.decode("05qV17ia"),
                StringDecoder.decode("04i11aGc05uS0b2c"),
                StringDecoder.decode("0baM1baI")))
            val petBeans=petAdapter.data
            if(petBeans.size>0){
                PetDetailAct.start(requireContext(), petBeans[0])
            }
        }


    }
    private val petAdapter=PetListAdapter()
    private fun loadPetAnimation(lottieView:LottieAnimationView, petBean: PetBean){
        // Prefers the stored left-facing Lottie JSON, and its absolute path is passed as Lottie's
        // cache key.
        val jsonFile= PetConfig.getAnimFile(petBean, PetAnimLottie.LEFT_ANIM)
        if(jsonFile.exists()){
            // Stops whatever this view is already playing before the new composition replaces it.
            lottieView.cancelAnimation()
            lottieView.setAnimation(FileInputStream(jsonFile),jsonFile.absolutePath)
            lottieView.playAnimation()
        }else{
            // Without the file, Glide draws the preview image into the same view, which works
            // because LottieAnimationView is an ImageView.
            Glide.with(this)
                .load(petBean.previewImage)
                .into(lottieView)
        }

    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
        // The tracked name and the opened detail both come from this one entry, so they always
        // refer to the same pet.
        val petBean=petAdapter.data[position]
        EventTracker.track(StringDecoder.decode("RlFBQw=="),EventTracker.buildEvent(
            StringDecoder.decode("05qV17iaBxsC"),
            StringDecoder.decode("05qV17ia"),
            StringDecoder.decode("05qV17ia04Wz36mX"),
            StringDecoder.decode("0baM1baI"), petBean.wallpaperName.toString()))
        PetDetailAct.start(requireContext(), petBean)
    }
    /**
     * Next page to request, starting at 1. Only onPetsLoaded advances it.
     */
    var page=1
    var pageSize=10
    override fun initData() {
        super.initData()
        // Registering delivers any pending sticky PetSyncEvent at once, and that handler calls
        // requireView(), so the view has to exist by this point.
        EventBus.getDefault().register(this)
        // Each load-more trigger requests the page that onPetsLoaded last advanced to.
        petAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.petList).layoutManager=GridLayoutManager(requireContext(),3)
        requireView().findViewById<RecyclerView>(R.id.petList).adapter=petAdapter
    }



    override fun loadData() {
        super.loadData()
        presenter.loadPets(page,pageSize)

    }




    override fun getLayoutId(): Int =R.layout.fragment_pet

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PetSyncEvent){
        // Removing the sticky copy keeps a later registration from redrawing for the same event
        // again.
        EventBus.getDefault().removeStickyEvent(event)
        showPetViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PetRefreshEvent){
        showPetViews()
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<ImageView>(R.id.imgOpenPet).setOnClickListener {
            onOpenPetClick(it)
        }
        requireView().findViewById<TextView>(R.id.cbPetSwitch).setOnClickListener {
            onSwitchClick(it)
        }
    }

    override fun initItemListener() {
        super.initItemListener()
        petAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initData, so the bus stops calling the handlers of a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
        // the view may already be gone here
        view?.findViewById<LottieAnimationView>(R.id.imgSinglePet)?.cancelAnimation()
        view?.findViewById<LottieAnimationView>(R.id.imgDoublePet1)?.cancelAnimation()
        view?.findViewById<LottieAnimationView>(R.id.imgDoublePet2)?.cancelAnimation()
    }

    override fun onPetsLoaded(petList: ArrayList<PetBean>) {
        // Page 1 replaces the list, and only then can the empty view apply. Later pages append.
        if(page==1){
            petAdapter.setNewInstance(petList)
            if(petList.size==0){
                val emptyView=LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text=StringDecoder.decode("0K631qaF0IeT0Ki81Z+T0byb06eTTg==")
                petAdapter.setEmptyView(emptyView)
            }
        }else{
            petAdapter.addData(petList)
        }
        // A full page means more may follow. With pageSize 10, ten items complete the load and
        // move page from 1 to 2, while seven items end loading and leave page at 1.
        if(petList.size>=pageSize){
            petAdapter.loadMoreModule.loadMoreComplete()
            page++
        }else{
            petAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * A failed next page marks the list's footer failed; a tap on it asks for the same page again.
     */
    override fun onRequestFailed(code: Int) {
        petAdapter.loadMoreModule.loadMoreFail()
    }
}
