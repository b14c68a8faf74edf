/*
 * Prepares and assembles screenshot-based transitions between activities. It asks SnapshotCache
 * for a snapshot token and puts that token into the intent when navigating to an immersive target.
 * Views register draw callbacks per activity. freezeOverlays turns each registered ViewVersion
 * into a Canvas function, and composite replays those functions over the captured bitmap. consume,
 * cancel and release hand tokens directly to SnapshotCache.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import com.zalsavex.app.R
import java.util.WeakHashMap

object ActivitySnapshotOverlay {

    /** 每个 Activity 当前注册的 View 覆盖层。WeakHashMap 避免泄漏 Activity。 */
    @JvmField
    val overlayRegistry = WeakHashMap<Activity, ArrayList<ViewVersion>>()

    /**
     * 为当前页面准备启动快照，返回快照 token。
     */
    fun prepareLaunch(activity: Activity, cornerRadius: Float = activity.resources.getDimension(R.dimen.dp_36)): Long? =
        SnapshotCache.prepareLaunch(activity, cornerRadius)

    /**
     * 应用内导航统一入口：目标为 BaseImmersiveActivity 时沿用 intent 中已有的 token，
     * 没有则抓取当前页快照并把 token 写入 intent；其他目标返回 null。
     */
    fun prepareNavigation(activity: Activity, intent: Intent): Long? {
        // The target counts as immersive only if the class can be loaded, without initializing it,
        // and extends BaseImmersiveActivity. A missing component or a load failure yields false.
        val targetIsImmersive = intent.component?.className
            ?.let { className -> runCatching { Class.forName(className, false, activity.classLoader) }.getOrNull() }
            ?.let { BaseImmersiveActivity::class.java.isAssignableFrom(it) } == true
        // Zero or negative values count as absent. A missing extra reads as 0, so a new snapshot
        // is captured instead.
        val suppliedToken = intent.getLongExtra("com.zalsavex.app.extra.BACKDROP_SNAPSHOT_TOKEN", 0L)
            .takeIf { it > 0L }
        val token = if (targetIsImmersive) {
            // A new token is written back so the target can read it. If prepareLaunch returns
            // null, the intent is left unchanged and null is returned.
            suppliedToken ?: prepareLaunch(activity)?.also { created ->
                intent.putExtra("com.zalsavex.app.extra.BACKDROP_SNAPSHOT_TOKEN", created)
            }
        } else {
            null
        }
        return token
    }

    /**
     * Same as prepareLaunch, but asks the cache with allowTheme = true.
     */
    fun prepareFallback(activity: Activity, cornerRadius: Float): Long? =
        SnapshotCache.prepareLaunch(activity, cornerRadius, allowTheme = true)

    /**
     * 冻结当前 Activity 已注册的所有 View 覆盖层。
     */
    fun freezeOverlays(activity: Activity): List<Function1<Canvas, Unit>> =
        overlayRegistry[activity]?.toList()?.map { listener -> listener.freeze(activity) } ?: emptyList()

    /**
     * 把底图、快照和 View 覆盖层绘制到新 bitmap 上，并回收快照图。
     * 失败时回收两张图并重新抛出异常。
     */
    fun composite(activity: Activity, snapshot: Bitmap, overlays: List<Function1<Canvas, Unit>>, backdrop: Bitmap? = null): Bitmap {
        val out = Bitmap.createBitmap(snapshot.width, snapshot.height, Bitmap.Config.ARGB_8888)
        return runCatching {
            val canvas = Canvas(out)
            if (backdrop != null && !backdrop.isRecycled) {
                // The backdrop is stretched to the snapshot's bounds through the destination rect,
                // whatever its own size.
                canvas.drawBitmap(backdrop, null, Rect(0, 0, snapshot.width, snapshot.height), null)
            } else {
                (activity as? BaseImmersiveActivity<*>)?.drawSnapshotUnderlay(canvas)
            }
            canvas.drawBitmap(snapshot, 0f, 0f, null)
            val decor = activity.window.decorView
            // Overlays draw in decor-view coordinates, so the canvas is scaled to snapshot size.
            // For example, a 1080 px decor and a 540 px snapshot give an x scale of 0.5.
            // coerceAtLeast(1) avoids dividing by a zero-sized, unmeasured decor.
            canvas.scale(
                snapshot.width.toFloat() / decor.width.coerceAtLeast(1),
                snapshot.height.toFloat() / decor.height.coerceAtLeast(1),
            )
            // These run after the scale, while the snapshot above was drawn unscaled.
            overlays.forEach { it(canvas) }
            // 回收原快照图
            snapshot.recycle()
            out
        }.onFailure {
            out.recycle()
            if (!snapshot.isRecycled) snapshot.recycle()
        }.getOrThrow()
    }

    /** 注册 View 覆盖层；返回用于注销的 AutoCloseable。 */
    fun registerOverlay(activity: Activity, view: View, ew: Function1<Canvas, Unit>): AutoCloseable {
        val listener = ViewVersion(view, ew)
        // Registering the same view twice adds two separate listeners.
        val list = overlayRegistry.getOrPut(activity) { ArrayList() }
        list.add(listener)
        view.viewTreeObserver.addOnDrawListener(listener)
        return ViewListenerRemover(view, listener, activity, 1)
    }

    fun consume(token: Long?, ew: (Bitmap?) -> Unit) =
        SnapshotCache.consume(token, ew)

    fun cancel(token: Long) = SnapshotCache.cancel(token)

    fun release(token: Long?, snapshot: Bitmap, closed: Boolean) =
        SnapshotCache.release(token, snapshot, closed)
}
