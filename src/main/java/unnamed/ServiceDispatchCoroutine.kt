/*
 * Moves a current acceleration attempt to the service-dispatched phase, starts its service_started
 * timer, logs state, shows the tunnel stage and runs the connectivity probe if needed; a stale
 * attempt is only logged.
 */
package unnamed

internal fun VpnAccelerationController.dispatchServiceIntent(attemptId: Long) {
    if (!isCurrentAccelerationAttempt(attemptId)) {
        AppLog.logD("[AccelerationAttempt] ignore stale service dispatched id=$attemptId")
        return
    }
    setAttemptPhase(attemptId, AccelerationController.AttemptPhase.ServiceIntentDispatched)
    timingBegin(attemptId, "service_started")
    AppLog.logI(
        "profileId=${currentState.createdProfile?.id ?: -1L} drainWaiting=$accelerationSucceeded"
    )
    // The tunnel stage is shown before the probe runs.
    setSpeedUpWaitingPhase(ConfigStage.TUNNEL)
    runConnectivityProbeIfNeeded()
}
