package unnamed

/**
 * Receives the backdrop frame of BackdropBlurController.create (kind 1): a frame that still fits
 * the blur theme becomes the controller's snapshot and underlay; after release it is dropped.
 */
class BackdropFrameCallback(
    @JvmField val controller: BackdropBlurController,
    @JvmField val kind: Int,
) : (BackdropSnapshotFrame?) -> Unit {
    override fun invoke(frame: BackdropSnapshotFrame?) {
        if (controller.released) {
            frame?.bitmap?.takeIf { !it.isRecycled }?.recycle()
            return
        }
        val valid = controller.validateSnapshot(frame) ?: return
        controller.snapshot = valid
        controller.underlay = valid.bitmap
        controller.refresh()
    }
}
