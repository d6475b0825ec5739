/*
 * Robolectric tests of SearchActivity against the test server. The hot words fill the guess list,
 * and both tapping a hot word and submitting typed text show the wallpapers whose names match, in
 * the server's order.
 */
package com.dalritro.pipi.wallpaper.search

import android.view.View
import com.dalritro.pipi.wallpaper.TestServer
import com.dalritro.pipi.wallpaper.awaitMain
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_search.*
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Before
    fun setUp() {
        TestServer.start()
    }

    /**
     * Gives the names of the wallpapers that the result adapter holds, in list order.
     */
    private fun SearchActivity.results() =
        (rcvResult.adapter as BaseQuickAdapter<*, *>).data.map { (it as WallPaperBean).wallpaperName }

    @Test
    fun aHotWordListsTheWallpapersWhoseNamesHoldIt() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Waits until all five hot words are listed before tapping one.
        awaitMain { activity.rcvGuess.adapter!!.itemCount == 5 }
        assertEquals("Search wallpapers", activity.etSearch.hint.toString())
        assertEquals("Everyone is searching", activity.tvTips.text.toString())

        activity.rcvGuess.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // "Red"
        awaitMain { activity.rcvResult.visibility == View.VISIBLE }
        // Tapping a hot word also copies it into the search box.
        assertEquals("Red", activity.etSearch.text.toString())
        assertEquals(listOf("Red Moon", "Red Rose"), activity.results())
    }

    @Test
    fun submittingTypedTextSearchesForIt() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Padded lower-case text still finds the three Blue wallpapers, so neither the spaces nor
        // the letter case stop a match.
        activity.etSearch.setText("  blue ")
        activity.tvSearch.performClick()
        awaitMain { activity.rcvResult.visibility == View.VISIBLE }
        assertEquals(listOf("Blue Sky", "Blue Ocean", "Blue Waves"), activity.results())
    }
}
