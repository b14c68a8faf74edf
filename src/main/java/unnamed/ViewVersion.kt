package unnamed

import android.app.Activity
import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver

/**
 * A view overlay registered through ActivitySnapshotOverlay.registerOverlay: counts the view's
 * draws, and freezes the overlay's drawing at the view's current place in the decor view.
 */
class ViewVersion(val view: View, val draw: (Canvas) -> Unit) : ViewTreeObserver.OnDrawListener {
    var version = 0
        private set

    override fun onDraw() {
        version++
    }

    /** Draws in decor-view coordinates, offset to where the view sits now; nothing once hidden or detached. */
    fun freeze(activity: Activity): (Canvas) -> Unit {
        if (!view.isAttachedToWindow || !view.isShown) return {}
        val decor = IntArray(2)
        val own = IntArray(2)
        activity.window.decorView.getLocationInWindow(decor)
        view.getLocationInWindow(own)
        val dx = (own[0] - decor[0]).toFloat()
        val dy = (own[1] - decor[1]).toFloat()
        return { canvas ->
            val saved = canvas.save()
            canvas.translate(dx, dy)
            try {
                draw(canvas)
            } finally {
                canvas.restoreToCount(saved)
            }
        }
    }
}
