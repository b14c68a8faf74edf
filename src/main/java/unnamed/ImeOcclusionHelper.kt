package unnamed

import android.graphics.Rect
import android.view.View
import android.view.Window

/** Keyboard height below API 30, where window insets do not report it reliably. */
object ImeOcclusionHelper {
    /**
     * The part of [monitorRoot]'s root view hidden below the window's visible frame, in px; 0 when
     * it is not more than [thresholdPx] (a navigation bar, not a keyboard).
     */
    @JvmStatic
    fun readLegacyImeOcclusion(window: Window, monitorRoot: View, thresholdPx: Int): Int {
        val frame = Rect()
        monitorRoot.getWindowVisibleDisplayFrame(frame)
        val rootBottom = window.decorView.rootView.height
        val occluded = rootBottom - frame.bottom
        return if (occluded > thresholdPx) occluded else 0
    }
}
