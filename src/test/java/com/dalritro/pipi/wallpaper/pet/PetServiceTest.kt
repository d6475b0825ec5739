/*
 * Robolectric tests that drive the floating pets through the binder that PetKit.bind() returns.
 * They cover adding, replacing, hiding, showing and removing pets, bringing opened pets back on a
 * new bind, keeping a drag on screen, opening the dialog on a tap, and cancelling a pet from
 * MyPetAct's list. Each test binds first, and bind waits until PetConfig holds the new binder, so
 * PetKit.open and openedIds act on that service.
 */
package com.dalritro.pipi.wallpaper.pet

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.PetConfig
import unnamed.PetSyncEvent

@RunWith(RobolectricTestRunner::class)
class PetServiceTest {
    /**
     * Gives the pet ids in the binder's list order, so a comparison checks the order as well as
     * the members.
     */
    private fun ids(binder: PetService.PetBinder) = binder.getPetViews().map { it.petBean.id }

    @Test
    fun addReplaceRemoveOnTheWindow() {
        val binder = PetKit.bind()
        binder.addPet(PetKit.bean(1))
        PetKit.await { ids(binder) == listOf(1) }
        val first = binder.getPetViews()[0]
        PetKit.await { first.container.isAttachedToWindow }
        // By the time the view is attached, the pet's left animation must already be a file on
        // disk.
        assertTrue(PetConfig.getAnimFile(first.petBean, PetAnimLottie.LEFT_ANIM).isFile)

        binder.replacePet(PetKit.bean(1), PetKit.bean(2))
        PetKit.await { ids(binder) == listOf(2) }
        // Replacing a pet takes the old view off the window, not just out of the list.
        PetKit.await { !first.container.isAttachedToWindow }
        // stopAll detaches the view but keeps it in the list, so index 0 still exists for
        // showAllPets to put back.
        binder.stopAll()
        PetKit.await { !binder.getPetViews()[0].container.isAttachedToWindow }
        binder.showAllPets()
        PetKit.await { binder.getPetViews()[0].container.isAttachedToWindow }

        binder.removePet(PetKit.bean(2))
        // Removal is checked with no wait, so it must take effect before removePet returns.
        assertTrue(binder.getPetViews().isEmpty())
    }

    @Test
    fun openedPetsComeBackOnTheNextBind() {
        PetKit.bind()
        PetKit.open(1, 2)
        val binder = PetKit.bind()
        // There is no wait here: both opened pets must already be listed, in the order they were
        // opened, when bind returns.
        assertEquals(listOf(1, 2), ids(binder))
        PetKit.await { binder.getPetViews().all { it.container.isAttachedToWindow } }
        // bind cleared the sticky events first, so this event was posted after that clear.
        assertNotNull(EventBus.getDefault().getStickyEvent(PetSyncEvent::class.java))
    }

    @Test
    fun floatingPetDragsWithinBoundsAndTapShowsDialog() {
        val binder = PetKit.bind()
        PetKit.open(1)
        val pet = binder.getPetViews()[0]
        val size = PetConfig.sizeConfig()
        PetKit.touch(pet.container, MotionEvent.ACTION_DOWN, 50f, 50f)
        PetKit.touch(pet.container, MotionEvent.ACTION_MOVE, 10_000f, 10_000f)
        // A drag far past the corner stops where the pet still fits. For example, a 1080-wide
        // screen and a 200-wide pet give x = 880, and the bottom edge also leaves bottomMargin
        // clear.
        assertEquals(ScreenUtils.getScreenWidth() - size.width, pet.getCurX())
        assertEquals(ScreenUtils.getScreenHeight() - size.height - size.bottomMargin, pet.getCurY())
        PetKit.touch(pet.container, MotionEvent.ACTION_MOVE, -10_000f, -10_000f)
        assertEquals(0, pet.getCurX())
        assertEquals(size.topMargin, pet.getCurY())

        // A down and an up at the same point, with no move between them, count as a tap. The tap
        // opens the dialog for bean(1), which is named Pet1.
        PetKit.touch(pet.container, MotionEvent.ACTION_DOWN, 5f, 5f)
        PetKit.touch(pet.container, MotionEvent.ACTION_UP, 5f, 5f)
        val dialog = binder.getDialog()!!.view
        PetKit.await { dialog.isAttachedToWindow }
        assertEquals("Pet1", dialog.findViewById<android.widget.TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun myPetsCancelRemovesThePet() {
        PetKit.bind()
        PetKit.open(1, 2)
        val controller = Robolectric.buildActivity(MyPetAct::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.rvMyPet)
        PetKit.await { list.childCount == 2 }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvUseIng).visibility)
        row.findViewById<View>(R.id.tvCancelOpenPet).performClick()
        // The opened list changes with no wait, right after the click.
        assertEquals(listOf(2), PetKit.openedIds())
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvUseIng).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvCancelOpenPet).visibility)
        controller.destroy()
    }
}
