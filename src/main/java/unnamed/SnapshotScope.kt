package unnamed

/**
 * What a backdrop snapshot was taken for: the blur theme key (configuration) and the scene shown
 * when it was captured (state). cacheKey names it in FrameCache.
 */
data class SnapshotScope(val configuration: String, val state: String) {
    val cacheKey: String
        get() = "$configuration/$state"
}
