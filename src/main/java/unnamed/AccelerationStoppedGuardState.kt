/*
 * Holds a snapshot of acceleration attempt, session and service flags plus two elapsed-time
 * readings, with a success-convergence grace that defaults to 2000 ms.
 */
package unnamed

internal data class AccelerationStoppedGuardState(
    val activeAttemptId: Long?,
    val attemptPhase: AttemptPhase?,
    val accelerationWaitingActive: Boolean,
    val speedUpFlowActive: Boolean,
    val isSpeedUpWaiting: Boolean,
    val isProbingConnectivity: Boolean,
    val hasPersistedSession: Boolean,
    val serviceStatusStarted: Boolean,
    val sessionSavedAtElapsedMs: Long,
    val nowElapsedMs: Long,
    val successConvergenceGraceMs: Long = 2000L
) {
    companion object
}
