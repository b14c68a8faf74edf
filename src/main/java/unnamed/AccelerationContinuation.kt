/*
 * Records an attempt's id, its stage and an optional node, aliased as ContinuationState.
 */
package unnamed

import com.zalsavex.app.data.entity.Shared

data class AccelerationContinuation(
    val attemptId: Long,
    val stage: ContinuationStage,
    val node: Shared? = null,
)
typealias ContinuationState = AccelerationContinuation
