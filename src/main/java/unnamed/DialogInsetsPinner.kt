package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes

/**
 * Watches the activity's visible frame while a panel is up and calls [callback] when its bottom
 * moves by more than the [thresholdRes] dimension, so the panel window re-reads its insets.
 */
class DialogInsetsPinner(
    private val activity: Activity,
    private val callback: () -> Unit,
    @DimenRes thresholdRes: Int,
) {
    private val threshold = activity.resources.getDimensionPixelSize(thresholdRes)
    private val frame = Rect()
    private var lastBottom = -1

    private val listener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        v.getWindowVisibleDisplayFrame(frame)
        val bottom = frame.bottom
        // The first pass only records the bottom; small moves stay below the threshold.
        if (lastBottom >= 0 && kotlin.math.abs(bottom - lastBottom) > threshold) callback()
        lastBottom = bottom
    }

    fun start() {
        lastBottom = -1
        activity.window.decorView.addOnLayoutChangeListener(listener)
    }

    fun stop() {
        activity.window.decorView.removeOnLayoutChangeListener(listener)
    }
}
