package unnamed

import android.graphics.Bitmap
import android.view.View

/**
 * Receives the blurred backdrop of one BlurSnapshot.capture. A result for a stale generation, a
 * resized decor view or another blur theme is recycled; a missing scene capture falls back once to
 * the theme backdrop; otherwise the bitmap becomes the bar's snapshot.
 */
class CaptureCallback(
    private val snapshot: GlassNavigationDialogHelper.BlurSnapshot,
    private val token: Long?,
    private val themeKey: String,
    private val helper: GlassNavigationDialogHelper,
    private val hostView: View,
    private val width: Int,
    private val height: Int,
    private val generation: Int,
    private val useNextFrameOverlay: Boolean,
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (snapshot.pendingToken == token) snapshot.pendingToken = null
        val current = snapshot.isCaptureValid(generation) &&
            hostView.width == width && hostView.height == height &&
            BlurThemeKeyProvider.themeKey(helper.activity, helper.blurRadius.toFloat()) == themeKey
        if (!current) {
            bitmap?.takeIf { !it.isRecycled }?.recycle()
            return
        }
        if (bitmap == null) {
            if (!useNextFrameOverlay) snapshot.capture(generation, true)
            return
        }
        snapshot.clearSnapshot()
        snapshot.snapshot = bitmap
        snapshot.snapshotWidth = width
        snapshot.snapshotHeight = height
        helper.navigationView.setBackdropSnapshot(bitmap, snapshot.computeSnapshotRect(bitmap))
    }
}
