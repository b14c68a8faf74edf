package unnamed

import android.graphics.Color
import kotlin.math.roundToInt

object ColorAlpha {
    /** Scales the colour's own alpha by alpha (0..1); 1 keeps the colour as it is. */
    fun color(color: Int, alpha: Float): Int {
        val a = (Color.alpha(color) * alpha.coerceIn(0f, 1f)).roundToInt()
        return (color and 0x00FFFFFF) or (a shl 24)
    }
}
