package unnamed

import android.graphics.Bitmap

/** Blurs a snapshot on the SnapshotCache worker and delivers the result on the main thread. */
class BlurTask(
    private val bitmap: Bitmap,
    private val radius: Int,
    private val entry: CacheEntry,
    private val taskId: Long,
) : Runnable {
    override fun run() {
        // A throwing or cancelled blur delivers null, so the waiting receiver is not left pending.
        val blurred = runCatching { SnapshotCache.boxBlur(bitmap, radius, entry) }.getOrNull()
        if (blurred == null && !bitmap.isRecycled) bitmap.recycle()
        SnapshotCache.mainHandler.post(DispatchRunnable2(taskId, blurred, 2))
    }
}
