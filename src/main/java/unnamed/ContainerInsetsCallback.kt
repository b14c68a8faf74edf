package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Insets listener of the dialog container (kind 9, payload a GlassNavigationDialogHelper): keeps
 * the helper's side and bottom insets, and moves the window and refreshes the snapshot when they
 * change.
 */
class ContainerInsetsCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val helper = payload as GlassNavigationDialogHelper
        val bars = InsetsReader.read(helper.activity, insets)
        if (helper.leftInset != bars.left || helper.rightInset != bars.right || helper.bottomInset != bars.bottom) {
            helper.leftInset = bars.left
            helper.rightInset = bars.right
            helper.bottomInset = bars.bottom
            helper.dialog?.takeIf { it.isShowing }?.let { helper.positionDialogWindow(it) }
            helper.`refreshSnapshot$app`()
        }
        // The window is placed by hand, so the container itself takes no padding for the insets.
        return WindowInsetsCompat.CONSUMED
    }
}
