/*
 * Each public call funnels into request, which builds the address on the caller's thread, then
 * connects, reads and converts on a pooled thread and posts exactly one callback to the main
 * looper. get and post turn the body into the given type with Gson, and download writes it to a
 * file. Success needs a 2xx status and a non-null conversion. Only the Gson instance, the pool and
 * the main handler are shared between calls.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The app's one way to its back end (the string resource server_url): JSON over HttpURLConnection on a
 * background thread, mapped by Gson, handed to the main thread. onFailure gets the HTTP status, or
 * [NETWORK_ERROR] when no usable answer came.
 */
object ServerApi {
    const val NETWORK_ERROR = -1
    private val gson = Gson()
    private val executor = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    /**
     * Full http or https addresses pass through unchanged; anything else is appended to server_url
     * with no separator added, so "pets?page=1" becomes server_url followed directly by that text.
     */
    fun url(path: String): String =
        if (path.startsWith("http://") || path.startsWith("https://")) path
        else Utils.getApp().getString(R.string.server_url) + path

    fun <T> get(path: String, type: Type, onSuccess: (T) -> Unit, onFailure: (Int) -> Unit) =
        request(path, "GET", null, { gson.fromJson<T>(it.toString(Charsets.UTF_8), type) }, onSuccess, onFailure)

    fun <T> post(path: String, body: ByteArray?, type: Type, onSuccess: (T) -> Unit, onFailure: (Int) -> Unit) =
        request(path, "POST", body, { gson.fromJson<T>(it.toString(Charsets.UTF_8), type) }, onSuccess, onFailure)

    /** Fetches [path] into [target]. */
    fun download(path: String, target: File, onSuccess: (File) -> Unit, onFailure: (Int) -> Unit) =
        request(path, "GET", null, {
            target.parentFile?.mkdirs()
            target.writeBytes(it)
            target
        }, onSuccess, onFailure)

    private fun <T> request(
        path: String, method: String, body: ByteArray?, convert: (ByteArray) -> T,
        onSuccess: (T) -> Unit, onFailure: (Int) -> Unit
    ) {
        // Built before queuing, so a malformed address throws here on the caller's thread instead
        // of reaching onFailure.
        val url = URL(url(path))
        executor.execute {
            var code = NETWORK_ERROR
            var result: T? = null
            try {
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = method
                    connection.connectTimeout = 10_000
                    connection.readTimeout = 30_000
                    if (body != null) {
                        connection.doOutput = true
                        connection.outputStream.use { it.write(body) }
                    }
                    code = connection.responseCode
                    // Other statuses skip the read, so result stays null and onFailure gets the
                    // status itself, for example 404.
                    if (code in 200..299) result = convert(connection.inputStream.use { it.readBytes() })
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                code = NETWORK_ERROR
            } catch (e: JsonParseException) {
                // A 2xx answer whose body fails to parse ends here, so onFailure gets
                // NETWORK_ERROR instead of 200.
                code = NETWORK_ERROR
            }
            val answer = result
            main.post { if (answer != null) onSuccess(answer) else onFailure(code) }
        }
    }
}
