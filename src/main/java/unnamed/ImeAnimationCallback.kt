package unnamed

import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Follows the keyboard's show/hide animation for an [ImeInsetsHandler]: the running IME animation
 * is kept in motionAnimator, and in resize mode its interpolated fraction is reported through the
 * motion callback, 0 again once it ends. Other inset animations are ignored.
 */
class ImeAnimationCallback(private val handler: ImeInsetsHandler) :
    WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0 && !handler.released) {
            handler.motionAnimator = animation
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        val animation = handler.motionAnimator ?: return insets
        if (handler.resizeMode && animation in runningAnimations) {
            handler.motionCallbacks.motion(animation.interpolatedFraction)
        }
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if (animation !== handler.motionAnimator) return
        handler.motionAnimator = null
        if (handler.resizeMode) handler.motionCallbacks.motion(0f)
        // The final insets are applied once more so the layout settles on the resting keyboard.
        if (!handler.released) handler.rootView.requestApplyInsets()
    }
}
