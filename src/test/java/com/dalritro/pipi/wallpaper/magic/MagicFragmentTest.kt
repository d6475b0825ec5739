/*
 * Robolectric tests of MagicFragment hosted on its own: its categories become tabs and pager
 * pages, the category picker selects a tab, an item opens the live-wallpaper chooser for
 * MagicService, and a failed load recovers through the retry panel. Counts and names come from the
 * stub server's category data.
 */
package com.dalritro.pipi.wallpaper.magic

import android.app.WallpaperManager
import android.content.ComponentName
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalritro.pipi.wallpaper.TestServer
import com.dalritro.pipi.wallpaper.awaitMain
import com.dalritro.pipi.wallpaper.magic.core.view.MagicService
import com.dalritro.pipi.wallpaper.nature.NatureMagicItemFragment
import kotlinx.android.synthetic.main.layout_category_pop.view.*
import kotlinx.android.synthetic.main.layout_fragment_magic.*
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Hosts [fragment] in a plain activity, as a page of the app's screens is hosted. */
fun <T : Fragment> host(fragment: T): T {
    // setup() brings the activity to resumed, and commitNow adds the fragment synchronously, so
    // its view exists when host returns.
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

@RunWith(RobolectricTestRunner::class)
class MagicFragmentTest {

    @Before
    fun setUp() {
        TestServer.start()
    }

    /**
     * Tab titles live in each tab's custom view, in its tvTabItem text.
     */
    private fun MagicFragment.tabNames() =
        (0 until magicTbHome.tabCount).map { magicTbHome.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(
            com.dalritro.pipi.wallpaper.R.id.tvTabItem).text.toString() }

    @Test
    fun categoriesBecomeTabsWithTheDefaultOneSelectedAndThePickerSelectsATab() {
        val fragment = host(MagicFragment())
        // Three categories arrive, and the default one, index 1, is selected once loading ends.
        awaitMain { fragment.magicTbHome.tabCount == 3 && fragment.vpHome.currentItem == 1 }
        assertEquals(listOf("Stars", "Bubbles", "Fireworks"), fragment.tabNames())
        assertEquals(1, fragment.magicTbHome.selectedTabPosition)

        fragment.categoryPopLayout.tvCategoryToggle.performClick()
        // The toggle opens the picker; its third row selects page 2, updates currentPosition and
        // hides the picker.
        fragment.categoryPopLayout.llCategories.getChildAt(2).performClick()
        awaitMain { fragment.vpHome.currentItem == 2 }
        assertEquals(2, fragment.currentPosition)
        assertEquals(View.GONE, fragment.categoryPopLayout.llCategories.visibility)

        // a category's wallpaper opens the system's live-wallpaper chooser for the magic wallpaper
        val page = fragment.childFragmentManager.fragments.filterIsInstance<NatureMagicItemFragment>()
            .single { it.isResumed }
        // The single resumed page is the one showing, the third category's grid.
        val grid = page.requireView() as RecyclerView
        awaitMain { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        // The chooser intent must name MagicService as the live wallpaper to preview.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(ComponentName(fragment.requireContext(), MagicService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
    }

    @Test
    fun aFailedLoadShowsTheRetryPanelAndAReloadDoesNotAddPages() {
        lateinit var fragment: MagicFragment
        TestServer.down {
            // Hosted while the server is down, so the first category load fails and the panel
            // shows.
            fragment = host(MagicFragment())
            awaitMain { fragment.clNoNetRoot.visibility == View.VISIBLE }
        }
        // The server is back, so the retry fills the three tabs and hides the panel.
        fragment.clNoNetRoot.performClick()
        awaitMain { fragment.clNoNetRoot.visibility == View.GONE && fragment.magicTbHome.tabCount == 3 }

        // A second load must replace pages, not append them: the adapter and the tab bar still
        // hold 3, and every child is still a category page.
        fragment.loadData()
        awaitMain { fragment.childFragmentManager.fragments.isNotEmpty() }
        assertEquals(3, fragment.adapter.itemCount)
        assertEquals(3, fragment.magicTbHome.tabCount)
        assertEquals(true, fragment.childFragmentManager.fragments.all { it is NatureMagicItemFragment })
    }
}
