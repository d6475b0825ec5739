/*
 * Hosts PetFragment in a bare FragmentActivity against the test server and waits for at least 10
 * pets before each test. The tests cover paging to the end, a failed page followed by a retry, an
 * empty first page, opening the detail screen from an item tap, and how the header follows changes
 * to PetConfig. The adapter getter reads the list's adapter from the fragment's view on each
 * access.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.PetConfig

@RunWith(RobolectricTestRunner::class)
class PetFragmentTest {
    private lateinit var host: ActivityController<FragmentActivity>
    /**
     * JUnit builds a new test instance for each test method, so each test gets a new fragment.
     */
    private val fragment = PetFragment()
    private val adapter get() = fragment.requireView().findViewById<RecyclerView>(R.id.petList).adapter as PetListAdapter

    @Before
    fun setUp() {
        TestServer.start()
        PetKit.pauseFrames()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // commitNow attaches the fragment synchronously, so its view exists before the wait below.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        PetKit.await { adapter.data.size >= 10 }
    }

    @After
    fun tearDown() {
        host.destroy()
    }

    private fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    @Test
    fun pagesTenThenTwoThenEnds() {
        assertEquals(10, adapter.data.size)
        // page reads 2 after the first page and still reads 2 after End, so reaching the end does
        // not advance it.
        assertEquals(2, fragment.page)
        adapter.loadMoreModule.loadMoreToLoading()
        PetKit.await { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // Two pages give ids 1 to 12 in order, with no gaps or repeats.
        assertEquals((1..12).toList(), adapter.data.map { it.id })
        assertEquals(2, fragment.page)
    }

    @Test
    fun aFailedNextPageMarksTheFooterFailedAndATapLoadsItAgain() {
        TestServer.down {
            adapter.loadMoreModule.loadMoreToLoading()
            PetKit.await { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        }
        // After the server is back, the same retry loads the last two pets and reaches End.
        adapter.loadMoreModule.loadMoreToLoading() // as a tap on the failed footer does
        PetKit.await { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(12, adapter.data.size)
    }

    @Test
    fun emptyFirstPageShowsEmptyView() {
        // With page set to 1 and an empty list, the call behaves like an empty first response, so
        // the empty view is shown.
        fragment.page = 1
        fragment.onPetsLoaded(ArrayList())
        assertEquals(0, adapter.data.size)
        assertTrue(adapter.hasEmptyView())
        assertEquals(View.VISIBLE, adapter.emptyLayout!!.findViewById<TextView>(R.id.tvEmptyForWallpaperList).visibility)
    }

    @Test
    fun itemTapOpensPetDetail() {
        // Position 2 is the third item, so the detail screen is expected to open pet 3, since ids
        // start at 1.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(host.get()), 2)
        assertEquals(PetDetailAct::class.java.name, shadowOf(host.get()).nextStartedActivity.component!!.className)
        assertEquals(3, PetDetailAct.currentPet!!.id)
    }

    @Test
    fun headerSwitchAndOpenButtonFollowPetConfig() {
        PetKit.bind()
        // With no pet open the hint is visible, and the open button leads to the detail screen of
        // pet 1.
        assertEquals(View.VISIBLE, view<View>(R.id.clNoPetHint).visibility)
        view<ImageView>(R.id.imgOpenPet).performClick()
        assertEquals(PetDetailAct::class.java.name, shadowOf(host.get()).nextStartedActivity.component!!.className)
        assertEquals(1, PetDetailAct.currentPet!!.id)

        PetKit.open(1)
        // With one pet open, the single-pet image replaces the hint.
        PetKit.await { view<View>(R.id.imgSinglePet).visibility == View.VISIBLE }
        assertEquals(View.GONE, view<View>(R.id.clNoPetHint).visibility)
        PetKit.await { view<LottieAnimationView>(R.id.imgSinglePet).isAnimating } // once Lottie has read the file
        PetKit.open(2)
        // A second open pet switches the header to the double images and turns the switch's
        // background to open.
        PetKit.await { view<View>(R.id.imgDoublePet2).visibility == View.VISIBLE }
        assertEquals(View.GONE, view<View>(R.id.imgSinglePet).visibility)
        assertEquals(R.mipmap.ic_switch_open_pet, shadowOf(view<TextView>(R.id.cbPetSwitch).background).createdFromResId)

        view<TextView>(R.id.cbPetSwitch).performClick()
        assertTrue(!PetConfig.isSwitchOn())
        // Turning the switch off is expected to detach every opened pet's container from the
        // window.
        PetKit.await { PetConfig.getOpenedPets().none { it.container.isAttachedToWindow } }
        assertEquals(R.mipmap.ic_switch_close_pet, shadowOf(view<TextView>(R.id.cbPetSwitch).background).createdFromResId)

        // With pets open, the same button now starts MyPetAct instead of the detail screen.
        view<ImageView>(R.id.imgOpenPet).performClick()
        assertEquals(MyPetAct::class.java.name, shadowOf(host.get()).nextStartedActivity.component!!.className)
    }
}
