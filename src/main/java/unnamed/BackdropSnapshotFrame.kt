package unnamed

import android.graphics.Bitmap

/**
 * Groups a captured bitmap with its origin, scope and task value.
 */
internal data class BackdropSnapshotFrame(
        val bitmap: Bitmap,
        val origin: Origin,
        val scope: SnapshotScope,
        val task: Long)
