/*
 * Builds a small blurred picture of an activity's window for use as a backdrop and holds it in a
 * keyed cache until a receiver takes it. prepareLaunch creates a CacheEntry under a new task id,
 * then fills a bitmap at one eighth of the window size by PixelCopy on API 26+, by drawing the
 * decor view directly, or with the theme drawable through captureSnapshot; submitBlur then runs
 * BlurTask on a one-thread executor, and deliver stores the result. consume and consumeFrame
 * either hand a ready bitmap over at once or park the receiver until deliver runs. release,
 * cancel, the 30 s expiry and evictOverflow remove entries, set cancelled so a running blur stops,
 * and recycle bitmaps not yet handed out; the map has no locking of its own.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.zalsavex.app.R
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.roundToInt

object SnapshotCache {

    /**
     * Runs PixelCopy callbacks, expiry runnables and calls to cancel that are reposted from other
     * threads.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Task ids start at 1 and each prepareLaunch takes the next one.
     */
    val taskIdCounter = AtomicLong(1L)
    /**
     * One worker thread with room for 4 queued tasks; AbortPolicy throws once both are full, and
     * submitBlur turns that into a null result. The thread may also exit after 20 s idle.
     */
    val executor = ThreadPoolExecutor(
        1, 1, 20L, TimeUnit.SECONDS,
        ArrayBlockingQueue<Runnable>(4),
        PriorityThreadFactory(1),
        ThreadPoolExecutor.AbortPolicy()
    ).apply { allowCoreThreadTimeOut(true) }

    // Access-ordered; trimmed to MAX_ENTRIES by evicting the eldest entry.
    @JvmField
    val entries = LinkedHashMap<Long, CacheEntry>(4, 0.75f, /* accessOrder = */ true)
    val cache get() = entries

    /**
     * A fifth entry makes evictOverflow drop the least recently accessed one.
     */
    private const val MAX_ENTRIES = 4

    // Fills a downscaled bitmap with the theme background and blurs it.
    public fun captureSnapshot(activity: Activity, taskId: Long, normalRadiusPx: Float) {
        // A removed or expired entry means nobody waits for the result, so nothing is drawn.
        val ts = cache[taskId] ?: return
        // THEME marks the result as a fallback, so deliver keeps it out of the panel cache.
        ts.origin = SnapshotOrigin.THEME
        val decorView = activity.window.decorView
        val displaySize = viewSize(activity, decorView)
        // One eighth per side, e.g. 1080x2400 gives 135x300; the max keeps a 1x1 bitmap for tiny
        // views.
        val w = Math.max(1, displaySize.x / 8)
        val h = Math.max(1, displaySize.y / 8)

        val bitmap = runCatching {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        }.getOrNull()
        // A failed allocation still delivers null so that a parked receiver is answered.
        if (bitmap == null) {
            deliver(taskId, null)
            return
        }

        // Draw fallback wallpaper
        activity.getDrawable(R.drawable.bg_ink)
            ?.apply {
                setBounds(0, 0, w, h)
            }
            ?.draw(Canvas(bitmap))

        // Submit blur
        submitBlur(taskId, bitmap, displaySize.x.coerceAtLeast(1), normalRadiusPx)
    }

    /**
     * Depth-first search; a SurfaceView's content is not drawn by View.draw, so such trees take
     * the theme path.
     */
    fun hasSurfaceView(view: View): Boolean {
        if (view is SurfaceView) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (hasSurfaceView(view.getChildAt(i))) return true
            }
        }
        return false
    }

    // The blur radius is scaled from the source width down to the small bitmap.
    fun submitBlur(taskId: Long, small: Bitmap, sourceWidth: Int, normalRadiusPx: Float) {
        val ts = cache[taskId] ?: run {
            small.recycle()
            return
        }
        // E.g. a 96 px radius, a 135 px bitmap and a 1080 px source give 96*135/1080 = 12.
        val radius = (normalRadiusPx * small.width / sourceWidth).roundToInt().coerceAtLeast(1)
        try {
            // execute throws when the worker is busy and the queue already holds 4 tasks.
            executor.execute(BlurTask(small, radius, ts, taskId))
        } catch (e: RuntimeException) {
            small.recycle()
            deliver(taskId, null)
        }
    }

    /**
     * An unlaid view has zero size, so the real display size is used instead.
     */
    fun viewSize(activity: Activity, view: View): Point =
        if (view.width > 0 && view.height > 0) {
            Point(view.width, view.height)
        } else {
            @Suppress("DEPRECATION")
            Point().also { activity.windowManager.defaultDisplay.getRealSize(it) }
        }

    // Three box-blur iterations (horizontal then vertical) approximate a Gaussian.
    // Remaining iterations are skipped once the entry is cancelled.
    fun boxBlur(src: Bitmap, radius: Int, ts: CacheEntry): Bitmap? {
        val w = src.width
        val h = src.height
        // Cancelled entries get null; recycled or 1-pixel-wide images are returned unblurred.
        if (ts.cancelled || src.isRecycled || w <= 1 || h <= 1) {
            return if (ts.cancelled) null else src
        }

        // pixels holds the input and each pass's output; temp holds the horizontal result the
        // vertical pass reads.
        val pixels = IntArray(w * h)
        val temp = IntArray(w * h)
        src.getPixels(pixels, 0, w, 0, 0, w, h)

        // E.g. radius 200 on 135x300 is clamped to 150; at least 1 is kept.
        val r = radius.coerceAtMost(Math.max(w, h) / 2).coerceAtLeast(1)
        val passes = 3

        for (pass in 0 until passes) {
            if (ts.cancelled) return null

            // Averaging window width, e.g. r = 12 gives 25.
            val divisor = 2 * r + 1
            // --- horizontal ---
            for (y in 0 until h) {
                var a = 0; var rSum = 0; var g = 0; var b = 0
                // Prime the running sums for x = 0, repeating edge pixels past the border.
                for (x in -r..r) {
                    val p = pixels[y * w + x.coerceIn(0, w - 1)]
                    // ushr keeps alpha unsigned; each channel is summed on its own so no sum
                    // spills into another.
                    a += (p ushr 24); rSum += (p shr 16) and 0xFF
                    g += (p shr 8) and 0xFF; b += (p and 0xFF)
                }
                for (x in 0 until w) {
                    // Write the window average, then slide: drop pixel x-r and add pixel x+r+1, so
                    // each row costs O(w) whatever r is.
                    temp[y * w + x] = ((a / divisor) shl 24) or
                            ((rSum / divisor) shl 16) or
                            ((g / divisor) shl 8) or
                            (b / divisor)
                    val l = pixels[y * w + (x - r).coerceIn(0, w - 1)]
                    val r2 = pixels[y * w + (x + r + 1).coerceIn(0, w - 1)]
                    a += (r2 ushr 24) - (l ushr 24); rSum += ((r2 shr 16) and 0xFF) - ((l shr 16) and 0xFF)
                    g += ((r2 shr 8) and 0xFF) - ((l shr 8) and 0xFF); b += (r2 and 0xFF) - (l and 0xFF)
                }
            }

            // --- vertical ---
            for (x in 0 until w) {
                var a = 0; var rSum = 0; var g = 0; var b = 0
                // The same running-sum window, down each column of temp, writing back into pixels
                // for the next pass.
                for (y in -r..r) {
                    val p = temp[y.coerceIn(0, h - 1) * w + x]
                    a += (p ushr 24); rSum += (p shr 16) and 0xFF
                    g += (p shr 8) and 0xFF; b += (p and 0xFF)
                }
                for (y in 0 until h) {
                    pixels[y * w + x] = ((a / divisor) shl 24) or
                            ((rSum / divisor) shl 16) or
                            ((g / divisor) shl 8) or
                            (b / divisor)
                    val t = temp[(y - r).coerceIn(0, h - 1) * w + x]
                    val bo = temp[(y + r + 1).coerceIn(0, h - 1) * w + x]
                    a += (bo ushr 24) - (t ushr 24); rSum += ((bo shr 16) and 0xFF) - ((t shr 16) and 0xFF)
                    g += ((bo shr 8) and 0xFF) - ((t shr 8) and 0xFF); b += (bo and 0xFF) - (t and 0xFF)
                }
            }
        }

        // A cancel during the last pass leaves src untouched.
        if (ts.cancelled) return null
        src.setPixels(pixels, 0, w, 0, 0, w, h)
        return src
    }

    // Main thread only; returns null when called from another thread.
    public fun prepareLaunch(activity: Activity, normalRadiusPx: Float = activity.resources.getDimension(R.dimen.dp_36), allowTheme: Boolean = false): Long? {
        // Off the main thread no entry is made and preparePanel also returns null.
        if (Looper.myLooper() != Looper.getMainLooper()) return null
        val taskId = taskIdCounter.getAndIncrement()

        // The entry is registered before any capture so that captureSnapshot, submitBlur and
        // deliver can find it by id.
        val ts = CacheEntry(ActivitySnapshotOverlay.freezeOverlays(activity)).apply {
            scope = ScopeProvider.scope(activity, normalRadiusPx)

            task = taskId
        }
        ts.underlay = (activity as? BaseImmersiveActivity<*>)?.freezeSnapshotUnderlay()
        cache[taskId] = ts
        scheduleExpiry(taskId, ts)
        // The new entry is the newest, so eviction falls on older entries.
        evictOverflow()

        // With allowTheme the window is never read; the theme backdrop is used straight away.
        if (allowTheme) {
            captureSnapshot(activity, taskId, normalRadiusPx)
            return taskId
        }

        if (cache[taskId] == null) return taskId

        // Finishing or destroyed activities take the theme path rather than reading their window.
        if (activity.isFinishing || activity.isDestroyed) {
            captureSnapshot(activity, taskId, normalRadiusPx)
            return taskId
        }

        // Secure windows can't be captured; fall back to the theme backdrop
        if ((activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0) {
            captureSnapshot(activity, taskId, normalRadiusPx)
            return taskId
        }

        val decorView = activity.window.decorView
        val displaySize = viewSize(activity, decorView)

        // A zero-sized display cannot be scaled down, so the entry gets a null result.
        if (displaySize.x <= 0 || displaySize.y <= 0) {
            deliver(taskId, null)
            return taskId
        }

        val w = Math.max(1, displaySize.x / 8)
        val h = Math.max(1, displaySize.y / 8)

        val small = runCatching { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) }.getOrNull()
        if (small == null) { deliver(taskId, null); return taskId }

        // API 26+: PixelCopy
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // PixelCopy is asynchronous; CompositeCopyListener receives the result on mainHandler.
            // A request that throws falls back to the theme backdrop.
            runCatching {
                PixelCopy.request(activity.window, small, CompositeCopyListener(taskId, small, this, displaySize.x, normalRadiusPx, activity), mainHandler)
            }.onFailure {
                small.recycle()
                captureSnapshot(activity, taskId, normalRadiusPx)
            }
            return taskId
        }

        // Older than 26: draw the decor view directly unless it holds a SurfaceView
        if (decorView.width <= 0 || decorView.height <= 0 || hasSurfaceView(decorView)) {
            small.recycle()
            captureSnapshot(activity, taskId, normalRadiusPx)
            return taskId
        }

        val drawn = runCatching {
            val canvas = Canvas(small)
            // Scales the decor view onto the bitmap, e.g. 1080 px wide onto 135 gives 0.125.
            canvas.scale(small.width.toFloat() / decorView.width, small.height.toFloat() / decorView.height)
            decorView.draw(canvas)
        }.isSuccess
        // Combines the drawn frame with the entry's frozen layers and underlay; a failure here
        // also takes the theme path.
        val composite = if (drawn) runCatching {
            ActivitySnapshotOverlay.composite(activity, small, cache[taskId]?.layers ?: emptyList(), cache[taskId]?.underlay)
        }.getOrNull() else null
        if (composite != null) {
            // The radius is scaled against the decor view's width, the size the frame was drawn
            // from.
            submitBlur(taskId, composite, decorView.width, normalRadiusPx)
        } else {
            // The check stops a second recycle of a bitmap that is already recycled.
            if (!small.isRecycled) small.recycle()
            captureSnapshot(activity, taskId, normalRadiusPx)
        }
        return taskId
    }

    public fun preparePanel(activity: Activity, normalRadiusPx: Float, fcKey: String): Long? {
        val taskId = prepareLaunch(activity, normalRadiusPx) ?: return null
        cache[taskId]?.panelCacheKey = fcKey
        return taskId
    }

    // With isDrawerPushedUp, keeps hardFrame as the entry's result; otherwise drops the entry.
    public fun release(taskId: Long?, hardFrame: Bitmap?, isDrawerPushedUp: Boolean, frame: BackdropSnapshotFrame? = null) {
        // Without a task id a pushed-up drawer keeps its frame; otherwise the frame is recycled
        // here.
        if (taskId == null) {
            if (!isDrawerPushedUp && hardFrame != null) hardFrame.recycle()
            return
        }

        if (isDrawerPushedUp) {
            // getOrPut rebuilds the entry if it has already expired or been evicted.
            val ts = cache.getOrPut(taskId) { CacheEntry() }
            if (frame != null) {
                ts.scope = frame.scope
                ts.origin = frame.origin
                ts.task = frame.task
            }
            ts.receiver = null
            if (hardFrame != null) {
                // The old bitmap is recycled only when it is a different object that no receiver
                // holds.
                if (ts.bitmap != hardFrame && !ts.delivered) ts.bitmap?.recycle()
                ts.bitmap = hardFrame
                // resultReady makes the next consume hand hardFrame over at once.
                ts.resultReady = true
                ts.delivered = false
            }
            scheduleExpiry(taskId, ts)
            evictOverflow()
            return
        }

        // Without the pushed-up drawer the entry is dropped and marked cancelled so that a blur
        // still running stops early.
        val ts = cache.remove(taskId) ?: return
        ts.cancelled = true
        ts.underlay?.recycle()
        ts.underlay = null
        ts.expiry?.let { mainHandler.removeCallbacks(it) }
        ts.receiver = null

        val stale = ts.bitmap ?: return
        // Neither hardFrame nor a bitmap already given to a receiver is recycled.
        if (stale != hardFrame && !ts.delivered) stale.recycle()
    }

    // Runs on the main thread; calls from other threads are posted there.
    public fun cancel(taskId: Long) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { cancel(taskId) }
            return
        }
        val ts = cache.remove(taskId) ?: return
        ts.cancelled = true
        ts.underlay?.recycle()
        ts.underlay = null
        ts.expiry?.let { mainHandler.removeCallbacks(it) }
        ts.receiver = null
        if (!ts.delivered) ts.bitmap?.recycle()
        ts.bitmap = null
    }

    public fun consume(taskId: Long?, receiver: (Bitmap?) -> Unit) {
        // An unknown id or missing entry answers null at once.
        val ts = taskId?.let { cache[it] } ?: return receiver(null)
        // A ready result leaves the cache with the callback; otherwise the receiver waits,
        // replacing any earlier one, for deliver or eviction.
        if (ts.resultReady) {
            cache.remove(taskId)
            ts.expiry?.let { mainHandler.removeCallbacks(it) }
            ts.expiry = null
            invokeReceiver(ts, receiver)
        } else ts.receiver = receiver
    }

    // Like consume, but hands the receiver a frame built from the entry looked up now.
    public fun consumeFrame(taskId: Long?, receiver: (BackdropSnapshotFrame?) -> Unit) {
        // The entry is read before consume can remove it from the cache.
        val ts = taskId?.let { cache[it] }
        consume(taskId) { b -> receiver(if (b != null && ts != null) ts.frame(b) else null) }
    }

    // Drops the entry's result if it is not consumed within 30 s.
    fun scheduleExpiry(taskId: Long, ts: CacheEntry) {
        ts.expiry?.let { mainHandler.removeCallbacks(it) }
        // Any earlier timer is removed first, so each entry has one pending expiry at a time.
        ts.expiry = DispatchRunnable2(taskId, ts, 1).apply { mainHandler.postDelayed(this, 30_000) }
    }

    fun evictOverflow() {
        while (cache.size > MAX_ENTRIES) {
            val e = cache.entries.iterator().next()  // access-ordered: the eldest entry
            cache.remove(e.key)
            val ts = e.value
            ts.cancelled = true
            ts.underlay?.recycle()
            ts.underlay = null
            ts.expiry?.let { mainHandler.removeCallbacks(it) }
            // A waiting receiver is told null; an exception it throws is swallowed so eviction
            // goes on.
            ts.receiver?.let { runCatching { it(null) } }
            ts.receiver = null
            if (!ts.delivered) ts.bitmap?.recycle()
            ts.bitmap = null
        }
    }

    @JvmStatic
    fun deliver(taskId: Long, blurred: Bitmap?) {
        // With no entry nobody owns the result, so it is recycled.
        val ts = cache[taskId] ?: run {
            blurred?.recycle()
            return
        }
        // With no receiver yet the result stays cached until consume or the expiry.
        ts.resultReady = true
        ts.bitmap = blurred
        ts.underlay?.recycle()
        ts.underlay = null
        // Only scene frames are stored in the panel cache.
        ts.panelCacheKey?.takeIf { ts.origin == SnapshotOrigin.SCENE }?.let { FrameCache.store(it, blurred?.let(ts::frame), persist = false) }
        val receiver = ts.receiver
        ts.receiver = null
        if (receiver == null) return
        // A waiting receiver takes the result, so the entry and its timer are cleared.
        cache.remove(taskId)
        ts.expiry?.let { mainHandler.removeCallbacks(it) }
        ts.expiry = null
        invokeReceiver(ts, receiver)
    }

    fun invokeReceiver(ts: CacheEntry, receiver: (Bitmap?) -> Unit) {
        // Mark before the callback so re-entrant release/cancel calls don't recycle the handed-out bitmap;
        // if the receiver throws, ownership returns here and the bitmap is recycled.
        ts.bitmap?.let { ts.delivered = true }
        val result = runCatching { receiver(ts.bitmap) }
        if (result.isFailure && ts.bitmap != null) {
            ts.delivered = false
            ts.bitmap?.recycle()
            ts.bitmap = null
        }
    }
}
