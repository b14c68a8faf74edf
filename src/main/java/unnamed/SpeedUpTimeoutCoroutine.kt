/*
 * Fires the total speed-up timeout after the remaining delay, but only if this same attempt is
 * still waiting and current, so a stale timer does nothing.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun VpnAccelerationController.SpeedUpTimeoutCoroutine(remainingMillis: Long, attemptId: Long): Unit {
    delay(remainingMillis)
    if (
        currentState.isSpeedUpWaiting &&
        currentState.speedUpWaitingAttemptId == attemptId &&
        isCurrentAccelerationAttempt(attemptId)
    ) {
        handleSpeedUpTotalTimeout(attemptId)
    }
}
