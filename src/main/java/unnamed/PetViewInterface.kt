package unnamed

import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.pet.PetAnimLottie

/** A view showing one pet, driven by PetAnimController: its place, size, border and Lottie view. */
interface PetViewInterface {
    /**
     * Implemented by the pet's own view. This interface fixes no units or coordinates.
     */
    fun setPosition(posX: Int, posY: Int)
    fun getCurX(): Int
    fun getCurY(): Int
    fun getLottieView(): LottieAnimationView
    fun getBorderWidth(): Int
    fun getBorderHeight(): Int
    fun getLottieKey(lottie: PetAnimLottie): String
    fun getPetWidth(): Int
    fun getPetHeight(): Int
}
