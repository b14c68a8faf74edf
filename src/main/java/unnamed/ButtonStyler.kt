package unnamed

import android.content.res.ColorStateList
import com.google.android.material.button.MaterialButton
import com.zalsavex.app.R

/**
 * The app's filled buttons: primary ones in the primary colour (darker while pressed) with light
 * text, the others in the secondary colours.
 */
object ButtonStyler {
    fun apply(button: MaterialButton, primary: Boolean) {
        val context = button.context
        val normal = context.getColor(if (primary) R.color.buttonPrimary else R.color.buttonSecondary)
        val pressed = context.getColor(if (primary) R.color.buttonPrimaryPressed else R.color.buttonSecondaryPressed)
        button.backgroundTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(pressed, normal)
        )
        button.setTextColor(context.getColor(if (primary) R.color.buttonPrimaryText else R.color.buttonSecondaryText))
    }
}
