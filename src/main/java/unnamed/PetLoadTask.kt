package unnamed

import com.dalritro.pipi.wallpaper.pet.PetAnimLottie
import com.dalritro.pipi.wallpaper.pet.PetBean
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Makes the pet's Lottie files ready: downloads the zip at its resUrl and unzips it into
 * PetConfig.petKey(bean) unless the files are already there. The callback runs on the main thread.
 */
class PetLoadTask(private val bean: PetBean, private val callback: ResultCallback<PetBean, PetBean>) {

    /**
     * When the files are already there, the callback runs at once on the caller's thread and
     * nothing is downloaded.
     */
    fun execute() {
        if (ready()) {
            callback.onSuccess(bean)
            return
        }
        val url = bean.resUrl
        // Without a resUrl the pet cannot be fetched, so it fails at once.
        if (url.isNullOrEmpty()) {
            callback.onFailure(bean)
            return
        }
        val dir = File(PetConfig.petKey(bean))
        val zip = File(dir.parentFile, "${bean.id}.zip")
        ServerApi.download(url, zip, {
            // Runs in the download callback, so unzipping happens on the main thread. ready() is
            // checked again so a zip missing any animation still fails.
            if (unzip(it, dir) && ready()) {
                callback.onSuccess(bean)
            } else {
                callback.onFailure(bean)
            }
        }, { callback.onFailure(bean) })
    }

    /** Whether every animation file of the pet is in place. */
    private fun ready() = PetAnimLottie.values().all { PetConfig.getAnimFile(bean, it).isFile }

    /**
     * Directory entries are skipped. The zip is deleted only after a full unzip, so an IOException
     * leaves it in place.
     */
    private fun unzip(zip: File, dir: File): Boolean = try {
        dir.mkdirs()
        ZipInputStream(zip.inputStream()).use { input ->
            generateSequence { input.nextEntry }.filter { !it.isDirectory }.forEach {
                File(dir, it.name).outputStream().use { out -> input.copyTo(out) }
            }
        }
        zip.delete()
        true
    } catch (e: IOException) {
        false
    }
}
