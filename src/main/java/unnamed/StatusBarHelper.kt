package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** The app's pill outline for the glass bottom navigation; no library member stands behind it. */
object StatusBarHelper {
    /** A pill outline: a rounded rect whose radius is half the view's shorter side. */
    val outlineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, minOf(view.width, view.height) / 2f)
        }
    }
}
