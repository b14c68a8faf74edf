/*
 * Keeps up to four frames keyed by path, each holding its own ARGB_8888 bitmap copy, in insertion
 * order. needsWarmup marks a missing path as pending once, and store clears that mark and caches a
 * copy. copy returns a separate bitmap copy to callers. Every stored entry gets an expiry runnable
 * posted on the main-looper handler.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

object FrameCache {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val frameCache = LinkedHashMap<String, CachedFrame>()
    private val pendingKeys = LinkedHashSet<String>()

    /**
     * Returns a fresh bitmap copy, so the caller's bitmap is separate from the cached one. Any
     * failure while copying yields null.
     */
    fun copy(path: String): BackdropSnapshotFrame? {
        val frame = frameCache[path]?.frame ?: return null
        return try {
            val bitmap = requireNotNull(frame.bitmap.copy(Bitmap.Config.ARGB_8888, false))
            frame.copy(bitmap = bitmap)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * True only on the first call for a path that is neither cached nor pending. Later calls
     * return false until store runs for that path.
     */
    fun needsWarmup(path: String): Boolean =
        frameCache[path] == null && pendingKeys.add(path)

    fun store(path: String, frame: BackdropSnapshotFrame?, persist: Boolean) {
        // The pending mark is cleared even when the frame is null or the copy fails, so a later
        // needsWarmup can return true again.
        pendingKeys.remove(path)
        if (frame == null) return

        // A recycled bitmap cannot be copied, so nothing is cached for it.
        val stablePath = if (frame.bitmap.isRecycled) null else frame
        val result = stablePath?.let { current ->
            runCatching {
                val bitmap = requireNotNull(current.bitmap.copy(Bitmap.Config.ARGB_8888, false))
                current.copy(bitmap = bitmap)
            }.getOrNull()
        } ?: return

        // Replacing an existing path releases the old entry first, so that entry does not count
        // toward the limit.
        frameCache.remove(path)?.release()
        // Evict the oldest entries so that at most 4 frames stay cached
        while (frameCache.size >= 4) {
            // The first key of a LinkedHashMap is the oldest inserted. With four entries, one is
            // released before the new path is added.
            val oldestKey = frameCache.keys.iterator().next()
            frameCache.remove(oldestKey)?.release()
        }

        val entry = CachedFrame(result)
        frameCache[path] = entry
        entry.expiry = IndexedRunnable(2, path, entry)
        val expiry = checkNotNull(entry.expiry)
        // Persisted frames expire after 120 s and all others after 2 s.
        val ttlMs = if (persist) 120_000L else 2_000L
        mainHandler.postDelayed(expiry, ttlMs)
    }
}
