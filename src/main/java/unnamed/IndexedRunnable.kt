package unnamed

/**
 * Expiry of a FrameCache frame (kind 2): drops and releases the frame stored under the path,
 * only if it is still the same entry.
 */
class IndexedRunnable(
    @JvmField val kind: Int,
    @JvmField val path: String,
    @JvmField val entry: CachedFrame,
) : Runnable {
    override fun run() {
        if (FrameCache.frameCache[path] === entry) {
            FrameCache.frameCache.remove(path)
            entry.release()
        }
    }
}
