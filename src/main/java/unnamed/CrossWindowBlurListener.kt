package unnamed

import java.util.function.Consumer

/**
 * Cross-window blur on/off listener chosen by kind: payload must be a BackdropBlurController for
 * kind 0 and a GlassNavigationDialogHelper for any other kind, or the cast throws.
 */
class CrossWindowBlurListener(
    @JvmField val kind: Int,
    @JvmField val payload: Any,
) : Consumer<Boolean> {
    override fun accept(enabled: Boolean) {
        when (kind) {
            0 -> {
                val controller = payload as BackdropBlurController
                // Only a started controller follows the setting; start() applies it again.
                if (controller.started) controller.applyBlur(enabled)
            }
            else -> (payload as GlassNavigationDialogHelper).updateBackgroundBlur(enabled)
        }
    }
}
