package unnamed

import android.app.Activity
import android.content.res.Configuration
import com.zalsavex.app.R

/**
 * The key of what a blurred backdrop looks like: night mode, density, orientation, screen size and
 * blur radius. ScopeProvider.scope builds its configuration with this key.
 */
object BlurThemeKeyProvider {
    internal fun themeKey(activity: Activity, radius: Float): String {
        val configuration = activity.resources.configuration
        val night = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return "night=$night;dpi=${configuration.densityDpi};o=${configuration.orientation};" +
            "${configuration.screenWidthDp}x${configuration.screenHeightDp};r=$radius"
    }

    /**
     * Captures the activity's backdrop once per scope into FrameCache, so a panel opened later
     * finds a frame ready.
     */
    fun warm(activity: Activity) {
        val radius = activity.resources.getDimension(R.dimen.dp_36)
        val key = ScopeProvider.scope(activity, radius).cacheKey
        if (!FrameCache.needsWarmup(key)) return
        val token = SnapshotCache.preparePanel(activity, radius, key)
        SnapshotCache.consumeFrame(token) { frame ->
            FrameCache.store(key, frame, true)
            frame?.bitmap?.takeIf { !it.isRecycled }?.recycle()
        }
    }
}
