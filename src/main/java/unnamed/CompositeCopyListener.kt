/*
 * Handles the end of a PixelCopy. If the cache entry for key still exists and the copy succeeded,
 * it refreshes the entry's scope, composites the entry's layers onto the bitmap and hands the
 * result to SnapshotCache.submitBlur. Otherwise it recycles the bitmap and either stops, when the
 * entry is gone, or asks for a new capture.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.view.PixelCopy

/** Callback after PixelCopy completes; triggers blur work. */
class CompositeCopyListener(
    val key: Long,
    val bitmap: Bitmap,
    cache: SnapshotCache,
    val sourceId: Int,
    val scale: Float,
    val activity: Activity,
) : android.view.PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(pixelCopyResult: Int) {
        // With no entry for key, the bitmap is freed and no recapture is requested.
        val entry = SnapshotCache.entries[key] ?: run {
            bitmap.recycle()
            return
        }
        if (pixelCopyResult == PixelCopy.SUCCESS) {
            // 用当前状态刷新缓存条目的 scope
            entry.scope = entry.scope.copy(state = ScopeResolver.current(activity))
            // The key is only replaced when one was already set, so it follows the refreshed
            // scope.
            if (entry.panelCacheKey != null) {
                entry.panelCacheKey = entry.scope.cacheKey
            }
            val res: Bitmap = runCatching {
                ActivitySnapshotOverlay.composite(activity, bitmap, entry.layers, entry.underlay)
            }.getOrNull() ?: run {
                if (!bitmap.isRecycled) bitmap.recycle()
                SnapshotCache.captureSnapshot(activity, key, scale)
                return
            }
            SnapshotCache.submitBlur(key, res, sourceId, scale)
        } else {
            bitmap.recycle()
            SnapshotCache.captureSnapshot(activity, key, scale)
        }
    }
}
