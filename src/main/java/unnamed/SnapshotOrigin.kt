package unnamed

/** Where a cached backdrop came from: the captured scene, or the theme's fallback drawing. */
enum class SnapshotOrigin {
    SCENE,
    THEME,
}
