/*
 * Tests PetDetailAct with PetKit helpers, which bind pet state before each test and report which
 * pets are open. show sets PetDetailAct.currentPet, builds the screen, waits for the loading popup
 * to close and, when a load is expected, for the pet view to be visible with a measured height.
 * The tests cover opening and reporting, opening after recreation, the add and replace choices
 * with one or two pets open, a failed load, and clamping a dragged pet. The controller is kept in
 * a nullable field so tearDown destroys whichever screen is current.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import unnamed.PetConfig

@RunWith(RobolectricTestRunner::class)
class PetDetailActTest {
    /**
     * This is replaced whenever a test builds a new screen. Only the last controller is destroyed
     * in tearDown, so a test that swaps screens destroys the earlier one itself.
     */
    private var controller: ActivityController<PetDetailAct>? = null
    private val act get() = controller!!.get()

    @Before
    fun setUp() {
        PetKit.bind()
    }

    @After
    fun tearDown() {
        controller?.destroy()
    }

    /** Starts the detail screen of [bean] and waits for its resources, as PetDetailAct.start does. */
    private fun show(bean: PetBean, loads: Boolean = true) {
        // The pet is set before the activity is built, so it is already in place during onCreate.
        PetDetailAct.currentPet = bean
        controller = Robolectric.buildActivity(PetDetailAct::class.java).setup()
        // the loading popup is up from onCreate until the load ends either way
        PetKit.await { act.findViewById<View>(R.id.loadingText) == null }
        // This is skipped for loads that fail, because the pet view then stays hidden and the wait
        // would never end.
        if (loads) PetKit.await { act.findViewById<View>(R.id.petView).run { visibility == View.VISIBLE && measuredHeight > 0 } }
    }

    private fun openButton() = act.findViewById<TextView>(R.id.tvOpenPet)
    /**
     * The button counts as disabled when its background was created from the disabled mipmap.
     */
    private fun openButtonDisabled() =
        shadowOf(openButton().background).createdFromResId == R.mipmap.button_open_pet_disable

    @Test
    fun opensFirstPetAndReportsIt() {
        // The open count for pet 5 before the test is read so that only this test's reports are
        // compared.
        val before = PetKit.countOpen(5)
        show(PetKit.bean(5))
        // After loading, pet 5's right animation file must exist on disk.
        assertTrue(PetConfig.getAnimFile(PetKit.bean(5), PetAnimLottie.RIGHT_ANIM).isFile)
        assertTrue(!openButtonDisabled())
        openButton().performClick()
        PetKit.await { PetKit.openedIds() == listOf(5) }
        assertTrue(openButtonDisabled())
        // The pause lets the open reports reach the counter before the count is compared.
        Thread.sleep(300)
        assertEquals(before + 2, PetKit.countOpen(5))
        openButton().performClick()
        // Tapping again on a pet that is already open must not show the add-or-replace panel.
        assertNull(act.findViewById<View>(R.id.clAddPet))
    }

    @Test
    fun aRecreatedScreenShowsThePetAndOpensIt() {
        show(PetKit.bean(5))
        // on rotation the old screen is destroyed, changing configurations, before the new one sets up
        ReflectionHelpers.setField(act, "mChangingConfigurations", true)
        controller!!.destroy()
        // The new screen is built without setting currentPet again, so it must show the pet kept
        // from before.
        controller = Robolectric.buildActivity(PetDetailAct::class.java).setup()
        PetKit.await { act.findViewById<View>(R.id.petView).visibility == View.VISIBLE }
        openButton().performClick()
        PetKit.await { PetKit.openedIds() == listOf(5) }
    }

    @Test
    fun oneOpenPetOffersAddBesideOrReplace() {
        PetKit.open(1)
        show(PetKit.bean(2))
        openButton().performClick()
        // Adding beside keeps pet 1 open and opens pet 2 as well.
        act.findViewById<View>(R.id.clAddPet).performClick()
        PetKit.await { PetKit.openedIds() == listOf(1, 2) }
        assertTrue(openButtonDisabled())

        // Removing pet 2 leaves only pet 1 open, which brings the one-pet choice back for pet 3.
        PetConfig.removePet(PetKit.bean(2))
        controller!!.destroy()
        show(PetKit.bean(3))
        openButton().performClick()
        act.findViewById<View>(R.id.clReplacePet).performClick()
        // Replacing closes pet 1, so only pet 3 is open.
        PetKit.await { PetKit.openedIds() == listOf(3) }
        assertTrue(openButtonDisabled())
    }

    @Test
    fun twoOpenPetsOfferReplacingEither() {
        PetKit.open(1, 2)
        show(PetKit.bean(3))
        openButton().performClick()
        // Replacing the second of two open pets turns [1, 2] into [1, 3].
        act.findViewById<View>(R.id.tvReplacePet2).performClick()
        PetKit.await { PetKit.openedIds() == listOf(1, 3) }
        assertTrue(openButtonDisabled())
    }

    @Test
    fun failedLoadLeavesButtonDead() {
        // Pet 999 cannot be loaded, so the wait for the pet view is skipped.
        show(PetKit.bean(999), loads = false)
        assertEquals(View.GONE, act.findViewById<View>(R.id.petView).visibility)
        openButton().performClick()
        // The button stays inactive after a failed load, so clicking it opens nothing.
        assertTrue(PetKit.openedIds().isEmpty())
    }

    @Test
    fun petViewDragStaysOnScreenAndInBand() {
        show(PetKit.bean(4))
        val pet = act.findViewById<PetView4Act>(R.id.petView)
        val bounds = PetConfig.sizeConfig()
        PetKit.touch(pet, MotionEvent.ACTION_DOWN, 100f, 100f)
        // A move far past the screen is clamped. For example, on a 1080 px wide screen a 200 px
        // wide pet stops at x=880, and y stops above the bottom margin, the bottom inset and the
        // pet's own height.
        PetKit.touch(pet, MotionEvent.ACTION_MOVE, 10_000f, 10_000f)
        assertEquals(ScreenUtils.getScreenWidth() - pet.measuredWidth, pet.x.toInt())
        assertEquals(ScreenUtils.getScreenHeight() - bounds.bottomMargin - bounds.bottomInset - pet.measuredHeight, pet.y.toInt())
        // A move far to the top-left is clamped to x=0 and to the top margin in y.
        PetKit.touch(pet, MotionEvent.ACTION_MOVE, -10_000f, -10_000f)
        assertEquals(0, pet.x.toInt())
        assertEquals(bounds.topMargin, pet.y.toInt())
    }
}
