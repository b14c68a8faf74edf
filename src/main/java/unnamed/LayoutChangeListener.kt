package unnamed

import android.os.Build
import android.view.View

/**
 * Layout-change listener chosen by kind; payload must be a GlassNavigationDialogHelper (kind 3):
 * a resized dialog container re-checks the window blur geometry, or refreshes the snapshot below
 * API 31.
 */
class LayoutChangeListener(
    @JvmField val kind: Int,
    @JvmField val payload: Any,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        val helper = payload as GlassNavigationDialogHelper
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) return
        if (helper.disposed) return
        v.invalidateOutline()
        if (Build.VERSION.SDK_INT >= 31) {
            helper.updateBackgroundBlur(helper.activity.windowManager.isCrossWindowBlurEnabled)
        } else {
            helper.`refreshSnapshot$app`()
        }
    }
}
