package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.net.Uri
import android.os.IBinder
import android.provider.Settings
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.pet.AddPet4DoubleDialog
import com.dalritro.pipi.wallpaper.pet.AddPet4SingleDialog
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie
import com.dalritro.pipi.wallpaper.pet.PetBean
import com.dalritro.pipi.wallpaper.pet.PetService
import com.dalritro.pipi.wallpaper.pet.PetView4Float
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.lang.ref.WeakReference

/**
 * The pets' state: the on/off switch and the opened pets, kept in SharedPreferences, and the bridge
 * to PetService's binder, which shows the opened pets as floating views. Where the pets' Lottie files
 * live: petKey(bean) + lottieSuffix(lottie), the same names PetLoadTask unzips to.
 */
object PetConfig {
    private const val KEY_SWITCH = "switch"
    private const val KEY_PETS = "pets"
    private val gson = Gson()
    private var appContext: Context? = null
    private val context: Context get() = appContext ?: Utils.getApp()
    private val prefs: SharedPreferences get() = context.getSharedPreferences("pet_config", Context.MODE_PRIVATE)
    private var switchOn = false
    private var savedPets: List<PetBean> = emptyList()
    private var binderRef: WeakReference<PetService.PetBinder>? = null

    /** Size of a floating pet and the band it may move in, in px. */
    class PetBounds(
        val width: Int, val height: Int, val topMargin: Int, val bottomMargin: Int, val bottomInset: Int
    )

    private val petBounds by lazy {
        PetBounds(ConvertUtils.dp2px(100f), ConvertUtils.dp2px(100f), ConvertUtils.dp2px(60f),
            ConvertUtils.dp2px(60f), ConvertUtils.dp2px(48f))
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service as? PetService.PetBinder ?: return
            binderRef = WeakReference(binder)
            binder.setPets(ArrayList(savedPets))
            if (switchOn) binder.showAllPets()
            EventBus.getDefault().postSticky(PetSyncEvent())
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            binderRef = null
        }
    }

    /** Reads the stored state and binds PetService, which then restores the opened pets. */
    fun init(context: Context) {
        appContext = context.applicationContext
        binderRef = null
        reload()
        this.context.bindService(Intent(this.context, PetService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    fun binderReference(): WeakReference<PetService.PetBinder>? = binderRef

    private fun binder() = binderRef?.get()

    fun reload() {
        switchOn = prefs.getBoolean(KEY_SWITCH, false)
        savedPets = prefs.getString(KEY_PETS, null)
            ?.let { gson.fromJson<List<PetBean>>(it, object : TypeToken<List<PetBean>>() {}.type) }
            ?: emptyList()
    }

    private fun setSwitch(on: Boolean) {
        switchOn = on
        prefs.edit().putBoolean(KEY_SWITCH, on).apply()
    }

    fun isSwitchOn() = switchOn

    fun enable() {
        setSwitch(true)
        binder()?.showAllPets()
    }

    fun disable() {
        setSwitch(false)
        binder()?.stopAll()
    }

    /** The opened pets' floating views, in the order they were opened. */
    fun getOpenedPets(): List<PetView4Float> = binder()?.getPetViews()?.toList() ?: emptyList()

    fun saveList(views: List<PetView4Float>) {
        savedPets = views.map { it.petBean }
        prefs.edit().putString(KEY_PETS, gson.toJson(savedPets)).apply()
    }

    fun isOpened(bean: PetBean) = getOpenedPets().any { it.petBean.id == bean.id }

    /** Opening a pet shows the floating pets, so the switch goes on. */
    fun addPet(bean: PetBean) {
        setSwitch(true)
        binder()?.addPet(bean)
    }

    fun removePet(bean: PetBean) {
        binder()?.removePet(bean)
    }

    fun replacePet(oldBean: PetBean, newBean: PetBean) {
        setSwitch(true)
        binder()?.replacePet(oldBean, newBean)
    }

    /**
     * Opens [bean] as a floating pet: added at once when none is open, else the user picks in
     * AddPet4SingleDialog (one open) or AddPet4DoubleDialog (two open). [callback] gets 1 once done.
     * Without the overlay permission its settings screen is opened instead.
     */
    fun openPet(activity: Activity, bean: PetBean, callback: Callback<Int>) {
        if (!Settings.canDrawOverlays(activity)) {
            activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)))
            return
        }
        when (getOpenedPets().size) {
            0 -> {
                addPet(bean)
                callback.call(1)
            }
            1 -> XPopup.Builder(activity).asCustom(AddPet4SingleDialog(activity, bean, callback)).show()
            else -> XPopup.Builder(activity).asCustom(AddPet4DoubleDialog(activity, bean, callback)).show()
        }
    }

    fun petKey(bean: PetBean) = File(context.filesDir, "pets/${bean.id}").absolutePath + File.separator

    fun lottieSuffix(lottie: PetAnimLottie) = lottie.fileName

    fun getAnimFile(bean: PetBean, lottie: PetAnimLottie) = File(petKey(bean) + lottieSuffix(lottie))

    fun sizeConfig() = petBounds
}
