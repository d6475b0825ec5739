/*
 * Tests the made-history lists against the local test server. Pictures are uploaded straight to
 * the server with POST, or made through the app's own select-and-submit flow.
 * MakeHistoryListActivity's picture tab is paged to the end and compared with the server's count,
 * and a tap on an item opens the preview at that position. A second test fails the next page by
 * taking the server down. A third checks that a picture set in the app appears only in
 * HasSetHistoryActivity's picture tab.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.TestServer
import com.dalritro.pipi.wallpaper.awaitMain
import com.dalritro.pipi.wallpaper.make.MakeSelectorActivity
import com.dalritro.pipi.wallpaper.make.picture.MakePictureActivity
import com.dalritro.pipi.wallpaper.mine.HasSetHistory
import com.dalritro.pipi.wallpaper.mine.HasSetHistoryActivity
import com.dalritro.pipi.wallpaper.mine.HasSetWallpaperFragment
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_make_history_picture_preview.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MakeHistoryListActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same stub PNG bytes serve both the direct uploads and the file made in the app.
     */
    private val png = File("stubs/server/data/files/pic2.png").readBytes()

    @Before
    fun setUp() {
        TestServer.start()
    }

    /** Makes a picture wallpaper the way the app does: picked on the selector, submitted on its make screen. */
    private fun makePicture(): File {
        // The nanoTime suffix keeps the name unique, so the history can be searched by this path.
        val file = File(app.cacheDir, "made-${System.nanoTime()}.png").apply { writeBytes(png) }
        val selector = Robolectric.buildActivity(MakeSelectorActivity::class.java).setup().get()
        selector.setResultClass(MakePictureActivity::class.java)
        selector.onResult(mutableListOf(LocalMedia().apply { path = file.path; mimeType = "image/png" }))
        val screen = Robolectric.buildActivity(MakePictureActivity::class.java, shadowOf(selector).nextStartedActivity).setup().get()
        screen.findViewById<android.view.View>(R.id.tvSetWallpaper).performClick()
        // The picture appears in HasSetHistory only after it has been uploaded and set, so the
        // wait covers the whole flow.
        awaitMain { HasSetHistory.wallpapers(HasSetHistory.PICTURE).any { it.wallpaperImg == file.path } } // uploaded and set
        return file
    }

    /**
     * Counts each literal "id" key in the raw JSON, with no parsing. For example, a response with
     * three items that each have one "id" gives 3.
     */
    private fun madeCount() = Regex("\"id\"").findAll(URL("http://localhost:8866/made?type=picture&pageSize=1000").readText()).count()

    /**
     * The PNG bytes are sent as the raw request body. check throws IllegalStateException unless
     * the server answers 200.
     */
    private fun upload(name: String) = (URL("http://localhost:8866/upload?type=picture&name=$name").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(png) }
        check(responseCode == 200)
    }

    /**
     * The class is compared exactly, so subclasses do not match. single throws if there are none
     * or several.
     */
    private fun pictureTab(activity: MakeHistoryListActivity) =
        activity.supportFragmentManager.fragments.single { it.javaClass == MakeHistoryPictureFragment::class.java } as MakeHistoryPictureFragment

    private fun MakeHistoryListActivity.pictures() =
        (pictureTab(this).requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter as MakeHistoryAdapter)

    @Test
    fun aPictureMadeInTheAppIsListedFirstAndPagesOnToTheEnd() {
        // Eleven uploads plus the made picture give at least 12 items, so the first page of 10 is
        // full and more pages follow.
        repeat(11) { upload("older-$it-${System.nanoTime()}.png") }
        val made = makePicture()

        val activity = Robolectric.buildActivity(MakeHistoryListActivity::class.java).setup().get()
        // The first page is expected to hold 10 items.
        awaitMain { pictureTab(activity).isAdded && activity.pictures().data.size == 10 }
        // The picture made last is expected at the top of the list.
        assertTrue(activity.pictures().data[0].wallpaperImg!!.endsWith(made.name))

        // The server's total is read before paging and is the count the loaded list must reach.
        val total = madeCount()
        // Each pass waits until the list grows or the footer reports End, so a page that adds
        // nothing still ends the loop.
        while (activity.pictures().loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
            val before = activity.pictures().data.size
            pictureTab(activity).loadData() // as the list's footer asks for the next page
            awaitMain { activity.pictures().data.size > before || activity.pictures().loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        }
        assertEquals(total, activity.pictures().data.size)

        // a tap opens the preview of that list at that position
        val list = pictureTab(activity).requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag)
        // Position 1 is tapped so the preview's start position can be checked as something other
        // than 0.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = Robolectric.buildActivity(MakeHistoryPicturePreviewActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        val pager = preview.MakeHistoryPicturePreviewRecyclerView
        // The preview receives the whole list, and its first visible item is the one that was
        // tapped.
        assertEquals(total, pager.adapter!!.itemCount)
        assertEquals(1, (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        preview.MakeHistoryPictureClose.performClick()
        assertTrue(preview.isFinishing)
    }

    @Test
    fun aFailedNextPageMarksTheFooterFailed() {
        repeat(11) { upload("older-$it-${System.nanoTime()}.png") }
        val activity = Robolectric.buildActivity(MakeHistoryListActivity::class.java).setup().get()
        // The first page is loaded before the server goes down, so only the next page fails.
        awaitMain { pictureTab(activity).isAdded && activity.pictures().data.size == 10 }
        TestServer.down {
            // The load is started while the server is down, and the wait stays inside the block so
            // the failure is observed before the server comes back.
            activity.pictures().loadMoreModule.loadMoreToLoading()
            awaitMain { activity.pictures().loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        }
    }

    @Test
    fun aPictureSetInTheAppIsInTheHasSetHistorysPictureTab() {
        val made = makePicture()
        val history = Robolectric.buildActivity(HasSetHistoryActivity::class.java,
            Intent(app, HasSetHistoryActivity::class.java).putExtra("", 1)).setup().get()
        // The history screen is expected to hold two HasSetWallpaperFragment tabs.
        awaitMain { history.supportFragmentManager.fragments.filterIsInstance<HasSetWallpaperFragment>().size == 2 }
        val pictures = history.supportFragmentManager.fragments.filterIsInstance<HasSetWallpaperFragment>()
            .map { ((it.requireView() as RecyclerView).adapter as MakeHistoryAdapter).data.map { bean -> bean.wallpaperImg } }
        // The first tab must stay empty and the second must hold only the picture made in this
        // test.
        assertEquals(listOf(emptyList(), listOf(made.path)), pictures)
    }
}
