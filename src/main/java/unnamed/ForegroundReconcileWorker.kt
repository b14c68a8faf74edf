/*
 * Checks, after the app comes back to the foreground, whether the acceleration engine is still
 * running, and cleans up the session state only if it is not. Each run takes a new resume id from
 * the controller and records the current attempt id in a snapshot. That snapshot goes to
 * shouldSkipForegroundReconcile before every step, so the run can stop between steps. Up to three
 * rounds read the system VPN transport and the engine liveness. The first round that finds the
 * engine dead takes the shared mutex, checks again and may apply the disconnected state.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Reconciles the acceleration state with the engine when the app returns to the foreground.
 */
private class ForegroundReconcileWorker(
    private val controller: VpnAccelerationController,
) {
    suspend fun run() {
        // The counter is incremented before it is read back, so each run gets its own resume id
        // for its log lines and skip checks.
        controller.connectStartElapsed++
        val reconcileResumeId = controller.connectStartElapsed
        val observedAttemptId = controller.accelerationManager.activeAccelerationAttempt?.id
        val resumeContext = ForegroundReconcileSnapshot(
            resumeId = reconcileResumeId,
            observedAttemptId = observedAttemptId,
        )
        if (controller.shouldSkipForegroundReconcile(resumeContext, "initial")) return

        val startedAt = System.currentTimeMillis()
        // Each delay is waited before its own round, so the checks fall at about 0, 300 and 1100
        // ms after start, plus the time the checks take.
        val checkDelaysMs = longArrayOf(0L, 300L, 800L)

        for (round in checkDelaysMs.indices) {
            val delayMs = checkDelaysMs[round]
            if (delayMs > 0) {
                delay(delayMs)
            }
            if (controller.shouldSkipForegroundReconcile(resumeContext, "before_check_$round")) return

            val systemVpn = withContext(Dispatchers.IO) {
                controller.accelerationManager.hasActiveSystemVpnTransport()
            }
            // Unlike the VPN transport query, which is moved to the IO dispatcher, this read runs
            // on the caller's dispatcher.
            val engineAlive = controller.accelerationManager.refreshEngineAliveHint()
            resumeContext.resumeId
            resumeContext.observedAttemptId
            AppLog.logI(
                "systemVpn=$systemVpn engineAlive=$engineAlive " +
                    "elapsed=${System.currentTimeMillis() - startedAt}ms",
            )

            // Check again while the engine looks alive; clean up as soon as it does not
            if (engineAlive) {
                // In rounds 0 and 1 a live engine moves on to the next check; in round 2 it ends
                // the run with no cleanup.
                if (round < checkDelaysMs.size - 1) continue
                return
            }

            // Liveness and skip state are checked again inside the lock, because either may change
            // while the run waits for the mutex.
            controller.boostPanelSyncMutex.withLock {
                if (controller.shouldSkipForegroundReconcile(resumeContext, "inside_lock_$round")) return

                val engineRevived = controller.accelerationManager.refreshEngineAliveHint()
                if (engineRevived) {
                    AppLog.logI("[VpnForeground] resume=${resumeContext.resumeId} skip cleanup: engine revived in lock")
                    return
                }

                if (controller.shouldSkipForegroundReconcile(resumeContext, "before_cleanup_$round")) return
                val cleanupRan = controller.accelerationManager.reconcileStaleSessionIfNeeded(false)
                // When nothing stale was cleaned and the state holds no acceleration session,
                // there is nothing to clear, so the UI state is left alone.
                if (!cleanupRan && controller.currentState.accelerationSession == null) {
                    AppLog.logD("[VpnForeground] resume=${resumeContext.resumeId} no detached project state; no UI write")
                    return
                }
                AppLog.logI("[VpnForeground] resume=${resumeContext.resumeId} apply disconnected cleared=$cleanupRan")
                controller.reconcileDisconnectedState(false)
            }
            // Reached only after the locked cleanup, so a run applies the disconnected state at
            // most once.
            return
        }
    }
}
