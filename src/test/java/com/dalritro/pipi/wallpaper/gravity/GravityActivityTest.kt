/*
 * Robolectric tests of GravityActivity's paged grid, its retry panel, and the path from a tapped
 * item through GravityPreviewActivity to the has-set history screen. Each test waits with
 * awaitMain for the stub server's answers; the page sizes 10 and 12 come from that server's data.
 * A started activity is followed by reading the intent Robolectric recorded and building the
 * target activity from it.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.app.WallpaperManager
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.dalritro.pipi.wallpaper.TestServer
import com.dalritro.pipi.wallpaper.awaitMain
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.mine.HasSetHistoryActivity
import com.dalritro.pipi.wallpaper.mine.HasSetGravityWallpaperFragment
import com.dalritro.pipi.wallpaper.mine.HasSetHistory
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.activity_gravity.*
import kotlinx.android.synthetic.main.activity_gravity_preview.*
import kotlinx.android.synthetic.main.activity_has_set_history.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GravityActivityTest {

    @Before
    fun setUp() {
        TestServer.start()
    }

    private fun GravityActivity.gravityAdapter() = recyclerView4D.adapter as GravityAdapter

    /** Scrolls to the end of the grid, as a user does, so the footer asks for the next page. */
    private fun GravityActivity.scrollToEnd() {
        val list: RecyclerView = recyclerView4D
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, and laying out in fixed 1080 by 1920
        // bounds make the RecyclerView bind the rows near the end, which brings the load-more
        // footer into view.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
    }

    @Test
    fun pagesToTheEndAndRefreshesBackToPageOne() {
        val activity = Robolectric.buildActivity(GravityActivity::class.java).setup().get()
        awaitMain { activity.gravityAdapter().data.size == 10 }

        activity.scrollToEnd()
        // The second page adds 2 items; a second scroll then finds no more, so the status becomes
        // End while the count stays at 12.
        awaitMain { activity.gravityAdapter().data.size == 12 }
        activity.scrollToEnd()
        awaitMain { activity.gravityAdapter().loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(12, activity.gravityAdapter().data.size)

        // A pull-to-refresh reloads page one, replacing the 12 items with 10.
        activity.refresh4D.autoRefresh()
        awaitMain { activity.gravityAdapter().data.size == 10 }
    }

    @Test
    fun aFailedFirstPageShowsTheRetryPanelAndATapLoadsAgain() {
        lateinit var activity: GravityActivity
        TestServer.down {
            // Built while the server is down, so its first page fails and shows the panel.
            activity = Robolectric.buildActivity(GravityActivity::class.java).setup().get()
            awaitMain { activity.clNoNetRoot.visibility == View.VISIBLE }
        }
        activity.clNoNetRoot.performClick()
        awaitMain { activity.clNoNetRoot.visibility == View.GONE }
        assertEquals(10, activity.gravityAdapter().data.size)
    }

    @Test
    fun aTapPreviewsTheWallpaperWhichCanBeSetAndIsThenInTheHasSetHistory() {
        val activity = Robolectric.buildActivity(GravityActivity::class.java).setup().get()
        awaitMain { activity.gravityAdapter().data.size == 10 }
        // Position 2 is the third item, so the preview opens on "Gravity 3"; imgNext moves to
        // "Gravity 4", the one then set, which is why id 4 is expected.
        activity.recyclerView4D.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        val preview = Robolectric.buildActivity(GravityPreviewActivity::class.java, intent).setup().get()
        assertEquals("Gravity 3", preview.tvName.text.toString())
        preview.imgNext.performClick()
        assertEquals("Gravity 4", preview.tvName.text.toString())

        preview.tvSet.performClick()
        // The record appears asynchronously, so the test polls for it.
        awaitMain { HasSetHistory.gravities().isNotEmpty() }
        assertEquals(listOf(4), HasSetHistory.gravities().map { it.id })
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's shadow WallpaperManager keeps the set bitmap, so a non-null system bitmap
        // shows the wallpaper was really set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))

        // the has-set screen opens on the tab its intent names: 2, the gravity wallpapers
        val history = Robolectric.buildActivity(
            HasSetHistoryActivity::class.java, Intent(app, HasSetHistoryActivity::class.java).putExtra("", 2)
        ).setup().get()
        // Idling lets the pager apply the tab the intent asked for before currentItem is read.
        ShadowLooper.idleMainLooper()
        assertEquals(2, history.vpHasSet.currentItem)
        val tab = history.supportFragmentManager.fragments.single { it is HasSetGravityWallpaperFragment }
        val shown = (tab.requireView() as RecyclerView).adapter as GravityAdapter
        assertEquals(listOf(4), shown.data.map { it.id })
    }
}
