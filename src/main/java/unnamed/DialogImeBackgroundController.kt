package unnamed

import android.view.View

/**
 * Moves a full-screen panel's background above the keyboard and redraws the scrim with it.
 */
class DialogImeBackgroundController(
    private val background: PopupLayoutHelper,
    private val scrimView: View,
    activityDecor: View,
) {
    /** Sets the resting keyboard inset, in px, measured from the bottom of the activity window. */
    fun setImeBottom(imeBottom: Int) {
        background.setImeBottom(imeBottom)
        scrimView.invalidate()
    }
}
