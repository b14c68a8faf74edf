/*
 * Holds a captured bitmap together with its origin, scope and task value.
 */
package unnamed

import android.graphics.Bitmap

data class BackdropSnapshotFrame(
        val bitmap: Bitmap,
        val origin: SnapshotOrigin,
        val scope: SnapshotScope,
        val task: Long)
