package unnamed

import android.app.Activity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object InsetsReader {
    /**
     * Returns Insets.NONE when neither the decor view nor rootInsets supply insets.
     */
    fun read(activity: Activity, rootInsets: WindowInsetsCompat? = null): Insets {
        val view = activity.window.decorView
        // The decor view's current insets win over the ones passed in.
        val insets = ViewCompat.getRootWindowInsets(view) ?: rootInsets ?: return Insets.NONE
        // Left and right come from type mask 519, the bottom from type 2.
        val bars = insets.getInsets(519)
        val bottomMargin = insets.getInsetsIgnoringVisibility(2).bottom

        // Top is always 0, so no top inset is applied.
        return Insets.of(
            bars.left,
            0,
            bars.right,
            bottomMargin,
        )
    }
}
