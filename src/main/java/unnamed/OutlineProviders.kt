package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Pill outline over the view's bounds, the radius half the shorter side, as the glass background draws. */
object OutlineProviders : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = Math.max(0, Math.min(view.width, view.height)) / 2f
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
