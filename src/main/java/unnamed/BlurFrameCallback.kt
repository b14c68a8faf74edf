package unnamed

import android.view.View

/**
 * Frame-commit callback chosen by kind. Kind 0 belongs to BackdropBlurController.applyBlur: once a
 * frame with the window blur has been committed, and no newer applyBlur or stop has run
 * (generation), the window background switches to the tint alone. Kind 1 belongs to a
 * PanelController's pre-draw pass (PreDrawDispatcher): once the panel's first frame with the blur
 * has been committed, and the panel is neither disposed nor has dropped this callback, the panel
 * window is drawn again over it.
 */
class BlurFrameCallback(
    @JvmField val view: View,
    @JvmField val controller: Any,
    @JvmField val generation: Int,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * A panel's callback, on the panel window's decor view. The panel's frameCommitCallback stands
     * for the generation: a callback it has dropped is stale.
     */
    constructor(panel: PanelController, kind: Int) : this(panel.window.decorView, panel, 0, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val controller = controller as BackdropBlurController
                if (controller.released || !controller.started || generation != controller.blurGeneration) return
                controller.blurActive = true
                controller.refresh()
                view.invalidate()
            }
            else -> {
                val panel = controller as PanelController
                if (panel.disposed || panel.frameCommitCallback !== this) return
                view.invalidate()
            }
        }
    }
}
