package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * One pending or finished backdrop capture in SnapshotCache: the overlays frozen at launch, the
 * underlay, the blurred result and who waits for it.
 */
class CacheEntry(val layers: List<(Canvas) -> Unit> = emptyList()) {
    var scope: SnapshotScope = SnapshotScope("", "")
    var origin: SnapshotOrigin = SnapshotOrigin.SCENE
    var task: Long = 0L
    var underlay: Bitmap? = null
    var bitmap: Bitmap? = null
    var receiver: ((Bitmap?) -> Unit)? = null
    var expiry: Runnable? = null
    var panelCacheKey: String? = null
    @Volatile
    var cancelled: Boolean = false
    var resultReady: Boolean = false
    var delivered: Boolean = false

    fun frame(bitmap: Bitmap): BackdropSnapshotFrame = BackdropSnapshotFrame(bitmap, origin, scope, task)
}
