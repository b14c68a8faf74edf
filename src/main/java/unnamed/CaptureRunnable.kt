package unnamed

import android.view.View

/**
 * Posted on the decor view's next animation frame by BlurSnapshot.refresh (kind 4): starts the
 * scene capture for the generation, if the decor view is still attached.
 */
class CaptureRunnable(
    @JvmField val view: View,
    @JvmField val snapshot: GlassNavigationDialogHelper.BlurSnapshot,
    @JvmField val generation: Int,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        if (!view.isAttachedToWindow) return
        snapshot.capture(generation, false)
    }
}
