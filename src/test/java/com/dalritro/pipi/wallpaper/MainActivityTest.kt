/*
 * Robolectric tests of MainActivity's tabs and pages against the stub back end, which setUp starts
 * before every test. Each test calls launch, acts on views, then uses awaitMain to pump the main
 * looper until answers from ServerApi's background threads have landed. Failure cases run launch
 * inside TestServer.down, so the first loads fail, and then use the retry panel after the server
 * is back. tearDown destroys whatever activity was launched.
 */
package com.dalritro.pipi.wallpaper

import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.home.fragment.HomeFragment
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperFragment
import com.dalritro.pipi.wallpaper.magic.EffectsFragment
import com.dalritro.pipi.wallpaper.magic.MagicFragment
import com.dalritro.pipi.wallpaper.make.MakeSelectorActivity
import com.dalritro.pipi.wallpaper.pet.PetFragment
import com.dalritro.pipi.wallpaper.search.SearchActivity
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.item_day_recommend_fill_list.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Set only by launch, so every test calls launch before touching it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        TestServer.start()
    }

    /**
     * Null when a test never launched, in which case tearDown does nothing.
     */
    private var controller: ActivityController<MainActivity>? = null

    private fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
    }

    /** Its pages leave EventBus as the app leaves them, so later tests' events reach only their own. */
    @After
    fun tearDown() {
        controller?.destroy()
    }

    /**
     * single() fails when no fragment or more than one has type T, so a lookup also checks the
     * page was added exactly once.
     */
    private inline fun <reified T> page(): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Reads the list's adapter data, assuming the page's root view is the RecyclerView and every
     * item is a WallPaperBean.
     */
    private fun HomeFragment.types() =
        ((requireView() as RecyclerView).adapter as BaseQuickAdapter<*, *>).data.map { (it as WallPaperBean).type }

    /**
     * nextStartedActivity consumes the recorded intent, so consecutive calls see consecutive
     * launches; null when nothing was started.
     */
    private fun started(): ComponentName? = shadowOf(activity).nextStartedActivity?.component

    @Test
    fun theTabBarSwitchesBetweenTheHomeEffectsAndPetsPages() {
        launch()
        assertEquals(3, activity.tbMain.tabCount)
        activity.tbMain.getTabAt(2)!!.select()
        awaitMain { activity.supportFragmentManager.fragments.any { it is PetFragment } }
        assertEquals(2, activity.vpMain.currentItem)
        activity.tbMain.getTabAt(1)!!.select()
        awaitMain { activity.supportFragmentManager.fragments.any { it is EffectsFragment } }
    }

    @Test
    fun homeTabsListTheirTypeAndPageOnAndTheButtonsOpenMakeAndSearch() {
        launch()
        val main = page<MainFragment>()
        awaitMain { main.childFragmentManager.fragments.size == 2 }
        // The destructuring relies on the child order: first the pictures tab, then the videos
        // tab.
        val (pictures, videos) = main.childFragmentManager.fragments.map { it as HomeFragment }
        awaitMain { pictures.isResumed && (pictures.requireView() as RecyclerView).adapter!!.itemCount >= 10 }
        awaitMain { (videos.requireView() as RecyclerView).adapter!!.itemCount >= 3 }
        // The stub's first page holds 10 pictures and 3 videos, and each list holds only its own
        // type.
        assertEquals(List(10) { "picture" }, pictures.types())
        assertEquals(List(3) { "video" }, videos.types())
        val row = (pictures.requireView() as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Red Moon", row.day_recommend_wallpaper_name.text.toString())
        assertEquals("1.2w", row.setUpSum.text.toString())
        assertNotNull(row.setUpSum.compoundDrawables[0])

        // The second page brings the list from 10 to 12 items; the next call finds no more and the
        // load-more module reports End.
        pictures.loadData() // as the list's footer asks for the next page
        awaitMain { pictures.types().size == 12 }
        pictures.loadData()
        awaitMain { (pictures.requireView() as RecyclerView).adapter.let { (it as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreStatus == LoadMoreStatus.End } }

        // started() is read right after each click, so each assertion checks only the launch that
        // click made.
        main.requireView().findViewById<View>(R.id.imgAdd).performClick()
        assertEquals(ComponentName(activity, MakeSelectorActivity::class.java), started())
        main.requireView().findViewById<View>(R.id.flSearch).performClick()
        assertEquals(ComponentName(activity, SearchActivity::class.java), started())
    }

    @Test
    fun aFailedHomeListShowsTheRetryPanelWhichReloadsTheTabs() {
        TestServer.down {
            // Launched inside down, so the first home request gets NETWORK_ERROR and the
            // no-network panel shows.
            launch()
            val main = page<MainFragment>()
            awaitMain { main.requireView().findViewById<View>(R.id.clNoNetRoot).visibility == View.VISIBLE }
        }
        val main = page<MainFragment>()
        // The server is back by now, so the panel's tap reloads the tabs and the pictures tab
        // reaches its 10 items.
        main.requireView().findViewById<View>(R.id.clNoNetRoot).performClick()
        awaitMain { main.requireView().findViewById<View>(R.id.clNoNetRoot).visibility == View.GONE }
        val pictures = main.childFragmentManager.fragments.first() as HomeFragment
        awaitMain { pictures.types().size == 10 }
    }

    @Test
    fun theEffectsPageHoldsMagicAndGravityTabsAndOpensMake() {
        launch()
        activity.tbMain.getTabAt(1)!!.select()
        awaitMain { activity.supportFragmentManager.fragments.any { it is EffectsFragment } }
        val effects = page<EffectsFragment>()
        awaitMain { effects.childFragmentManager.fragments.size == 2 }
        // Magic comes first and the gravity landing grid second, which the index 1 below relies
        // on.
        assertEquals(listOf(MagicFragment::class.java, LandingWallpaperFragment::class.java),
            effects.childFragmentManager.fragments.map { it.javaClass })

        val landing = effects.childFragmentManager.fragments[1] as LandingWallpaperFragment
        val grid = landing.requireView() as RecyclerView
        // A bound view holder at position 0 is needed as well as the items, since the click goes
        // to its view.
        awaitMain { grid.adapter!!.itemCount >= 10 && grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ComponentName(activity, GravityPreviewActivity::class.java), started())

        effects.requireView().findViewById<View>(R.id.imgAdd).performClick()
        assertEquals(ComponentName(activity, MakeSelectorActivity::class.java), started())
    }

    /** The effects page's own panel, a child of its root (the magic tab holds another). */
    private fun EffectsFragment.effectsPanel(): View =
        (requireView() as ViewGroup).let { root -> (0 until root.childCount).map(root::getChildAt).single { it.id == R.id.clNoNetRoot } }

    @Test
    fun aFailedGravityTabShowsTheEffectsRetryPanelWhichReloadsTheTabs() {
        // lateinit so the lambda given to down can assign it and the steps after the server
        // returns can use it.
        lateinit var effects: EffectsFragment
        TestServer.down {
            launch()
            activity.tbMain.getTabAt(1)!!.select()
            awaitMain { activity.supportFragmentManager.fragments.any { it is EffectsFragment } }
            effects = page()
            awaitMain { effects.effectsPanel().visibility == View.VISIBLE }
        }
        effects.effectsPanel().performClick()
        val landing = effects.childFragmentManager.fragments.filterIsInstance<LandingWallpaperFragment>().single()
        // Both must hold together: the landing grid refilled and the effects panel hidden after
        // the tap.
        awaitMain { (landing.requireView() as RecyclerView).adapter!!.itemCount >= 10 && effects.effectsPanel().visibility == View.GONE }
    }
}
