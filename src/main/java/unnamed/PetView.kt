package unnamed

import com.dalritro.pipi.wallpaper.pet.PetBean

/** What PetOpenReporter hands a page of pets to. */
interface PetView {
    fun onPetsLoaded(petList: ArrayList<PetBean>)
    /**
     * code comes from ServerApi: an HTTP status, or NETWORK_ERROR.
     */
    fun onRequestFailed(code: Int)
}
