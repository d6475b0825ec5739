package unnamed

import java.io.File
import java.io.IOException

/** Copies a file to be uploaded to its place in the app's files. */
object UploadChecker {
    /** Copies [source] to [output]; true when the copy is there whole. */
    fun copy(source: String?, output: String): Boolean {
        // A null source never creates or touches output.
        if (source == null) return false
        return try {
            val from = File(source)
            // Replaces any existing output. A missing source throws an IOException and ends in
            // false.
            val copy = from.copyTo(File(output), overwrite = true)
            copy.length() == from.length()
        } catch (e: IOException) {
            false
        }
    }
}
