/*
 * Exercises FrameCache, a single shared cache of backdrop frames keyed by string, so each test
 * uses keys of its own. needsWarmup answers true once per key until a frame is stored, and storing
 * null clears that mark. copy hands back a fresh bitmap on every call. A fifth store evicts the
 * oldest frame, and a frame stored with false expires within 2.1 s of looper time.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The panel backdrop cache: warm-up marks, private copies, four frames at most, expiry. */
@RunWith(RobolectricTestRunner::class)
class FrameCacheTest {
    /**
     * A 4 by 4 ARGB bitmap is enough to test copying and recycling; the scope ("k", "s") is
     * checked again on the copy.
     */
    private fun frame(): BackdropSnapshotFrame =
        BackdropSnapshotFrame(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), SnapshotOrigin.SCENE, SnapshotScope("k", "s"), 1L)

    @Test
    fun warmupIsAskedOnceUntilStored() {
        assertTrue(FrameCache.needsWarmup("warm"))
        assertFalse(FrameCache.needsWarmup("warm"))
        // A failed capture (null frame) clears the pending mark, so a later warm-up may retry.
        FrameCache.store("warm", null, true)
        assertTrue(FrameCache.needsWarmup("warm"))
        FrameCache.store("warm", frame(), true)
        assertFalse(FrameCache.needsWarmup("warm"))
    }

    @Test
    fun storesAndHandsOutCopies() {
        val stored = frame()
        FrameCache.store("copy", stored, true)
        // Recycling the caller's bitmap right after store shows that the cache holds a bitmap of
        // its own.
        stored.bitmap.recycle()
        val first = FrameCache.copy("copy")
        val second = FrameCache.copy("copy")
        assertNotNull(first)
        // Two copies of one key must not share a bitmap, so a caller that recycles its copy leaves
        // the other copy and the cache intact.
        assertNotSame(first!!.bitmap, second!!.bitmap)
        assertFalse(first.bitmap.isRecycled)
        assertEquals(SnapshotScope("k", "s"), first.scope)
    }

    @Test
    fun keepsFourFramesAndExpiresTheShortLivedOnes() {
        // Storing evict1 to evict5 into a cache of four frames pushes out evict1, the first one
        // stored.
        for (i in 1..5) FrameCache.store("evict$i", frame(), true)
        assertNull(FrameCache.copy("evict1"))
        assertNotNull(FrameCache.copy("evict5"))

        FrameCache.store("short", frame(), false)
        // Advancing 2.1 s of main-looper time expires the frame stored with false, while evict5,
        // stored with true, stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_100))
        assertNull(FrameCache.copy("short"))
        assertNotNull(FrameCache.copy("evict5"))
    }
}
