/*
 * Holds a resume id with the attempt id observed at that point, which may be absent.
 */
package unnamed

internal data class ForegroundReconcileSnapshot(
    val resumeId: Long,
    val observedAttemptId: Long?,
)
