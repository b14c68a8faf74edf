/*
 * Stores the tracker's unmet-constraint code for the spec in the AtomicInteger, then calls
 * cancel(true), so the code is set before cancellation.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * 获取约束未满足的原因，记录后取消 future。
 */
private suspend fun WorkFuture.checkConstraintsReason(
    tracker: ConstraintsTracker,
    spec: WorkSpecRecord,
    reason: AtomicInteger,
) {
    val reasonValue = tracker.getUnmetConstraintCode(spec)
    reason.set(reasonValue)
    cancel(true)
}
