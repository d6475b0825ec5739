package unnamed

import com.dalritro.pipi.wallpaper.pet.PetBean
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/** Loads pages of pets from the server for a PetView, and tells the server when a pet is opened. */
class PetOpenReporter {
    private var view: PetView? = null

    fun attach(view: PetView): PetOpenReporter {
        this.view = view
        return this
    }

    /**
     * page and pageSize go to the server as given.
     */
    fun loadPets(page: Int, pageSize: Int) {
        // Without an attached view the page is dropped.
        ServerApi.get<ArrayList<PetBean>>("pets?page=$page&pageSize=$pageSize",
            object : TypeToken<ArrayList<PetBean>>() {}.type,
            { view?.onPetsLoaded(it) }, { view?.onRequestFailed(it) })
    }

    companion object {
        fun report(pet: PetBean) {
            // Fire and forget: the server's answer and any failure are ignored.
            ServerApi.post<JsonObject>("pets/open?id=${pet.id}", null, JsonObject::class.java, {}, {})
        }
    }
}
