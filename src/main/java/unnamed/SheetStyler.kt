package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.zalsavex.app.R

/**
 * Rounds a sheet panel's corners by clipping it to a rounded outline. The radius matches the
 * hole the scrim window cuts around the panel: dp_36 for bottom panels, dp_28 otherwise.
 */
object SheetStyler {

    fun apply(panel: ViewGroup, bottom: Boolean) {
        val radius = panel.resources.getDimension(if (bottom) R.dimen.dp_36 else R.dimen.dp_28)
        panel.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        panel.clipToOutline = true
    }
}
