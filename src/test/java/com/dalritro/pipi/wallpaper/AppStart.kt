package com.dalritro.pipi.wallpaper

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The app's start, for `./start` (not a test: surefire runs it only when named): the back-end stand-in
 * up, MainActivity launched, and what its screen shows printed as a view tree.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        TestServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // About 100 frames, near 3.6 s of wall time, for background answers to arrive and lay out.
        repeat(100) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        println(tree(activity.window.decorView, ""))
    }

    private fun tree(view: View, indent: String): String {
        // && binds before ||: a hidden view, or one with zero width and height, is left out
        // together with its children.
        if (view.visibility != View.VISIBLE || view.width == 0 && view.height == 0) return ""
        // Ids with no resource entry, such as generated ones, print without a name.
        val id = if (view.id == View.NO_ID) "" else runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val children = (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { tree(group.getChildAt(it), "$indent  ") }
        } ?: ""
        // Each level indents two spaces: class name, then #id, then quoted text.
        return "$indent${view.javaClass.simpleName}$id$text\n$children"
    }
}
