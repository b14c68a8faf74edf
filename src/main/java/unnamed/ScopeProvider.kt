package unnamed

import android.app.Activity

/**
 * Snapshot scopes and frame hand-off for the backdrop: the scope's configuration is the blur theme
 * key, so a frame is only taken by an activity with the same key.
 */
object ScopeProvider {
    fun scope(activity: Activity, normalRadiusPx: Float): SnapshotScope =
        SnapshotScope(BlurThemeKeyProvider.themeKey(activity, normalRadiusPx), ScopeResolver.current(activity))

    fun consume(token: Long?, receiver: (BackdropSnapshotFrame?) -> Unit) =
        SnapshotCache.consumeFrame(token, receiver)

    /** keep: the frame stays cached under the token (configuration change), else it is dropped. */
    fun release(token: Long?, frame: BackdropSnapshotFrame?, keep: Boolean) =
        SnapshotCache.release(token, frame?.bitmap, keep, frame)
}
