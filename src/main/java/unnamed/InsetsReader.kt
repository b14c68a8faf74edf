package unnamed

import android.app.Activity

object InsetsReader {
    /**
     * Returns ld1.e when neither the decor view nor rootInsets supply insets.
     */
    fun read(activity: Activity, rootInsets: u24? = null): ld1 {
        val view = activity.window.decorView
        // The decor view's current insets win over the ones passed in.
        val insets = pu3.a(view) ?: rootInsets ?: return ld1.e
        val impl = insets.a
        // Left and right come from type mask 519, the bottom from type 2.
        val bars = impl.i(519)
        val bottomMargin = impl.j(2).d

        // Top is always 0, so no top inset is applied.
        return ld1.c(
            bars.a,
            0,
            bars.c,
            bottomMargin,
        )
    }
}
