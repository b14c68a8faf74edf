package unnamed

import android.view.View

/**
 * Frame-commit callback of BackdropBlurController.applyBlur: once a frame with the window blur has
 * been committed, and no newer applyBlur or stop has run (generation), the window background
 * switches to the tint alone.
 */
class BlurFrameCallback(
    @JvmField val view: View,
    @JvmField val controller: BackdropBlurController,
    @JvmField val generation: Int,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        if (controller.released || !controller.started || generation != controller.blurGeneration) return
        controller.blurActive = true
        controller.refresh()
        view.invalidate()
    }
}
