package unnamed

import android.view.WindowManager

/**
 * Turns off the system's move animation for a window whose position is driven by the app.
 */
object WindowAnimationHelper {

    /** WindowManager.LayoutParams.PRIVATE_FLAG_NO_MOVE_ANIMATION (hidden API). */
    private const val PRIVATE_FLAG_NO_MOVE_ANIMATION = 0x00000040

    fun disableMoveAnimation(attributes: WindowManager.LayoutParams) {
        // privateFlags is hidden; where it cannot be reached the window keeps its move animation.
        runCatching {
            val field = WindowManager.LayoutParams::class.java.getField("privateFlags")
            field.setInt(attributes, field.getInt(attributes) or PRIVATE_FLAG_NO_MOVE_ANIMATION)
        }
    }
}
