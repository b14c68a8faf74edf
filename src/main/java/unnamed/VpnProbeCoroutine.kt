/*
 * Runs one VPN connectivity probe for an attempt and marks probing in the state. It hands a
 * success to the controller, or reports a failure and tears acceleration down.
 */
package unnamed

class VpnProbeCoroutine(
    private val controller: VpnAccelerationController,
    private val attemptId: Long,
    private val generation: Int
) {
    suspend fun run() {
        // This check runs before and after the probe, so a superseded attempt or generation
        // neither starts nor applies its result.
        if (!controller.isCurrentVpnProbe(attemptId, generation)) {
            AppLog.logD("[Probe] ignore stale start attempt=$attemptId")
            return
        }
        controller.updateState {
            it.copy(isProbingConnectivity = true)
        }
        val prepared = controller.prepareVpnProbe(attemptId)
        // A null result ends the run without any further state changes.
        val result = controller.executeVpnProbe(attemptId, prepared) ?: return
        if (!controller.isCurrentVpnProbe(attemptId, generation)) {
            AppLog.logD("[Probe] ignore stale result attempt=$attemptId")
            return
        }
        AppLog.logI("[Probe] runVpnConnectivityProbe result=$result")
        when (result) {
            is ProbeResult.Success -> controller.handleVpnProbeSuccess(
                attemptId,
                prepared,
                result
            )

            is ProbeResult.Failure -> {
                // The failure is reported with its timing stage and its detail, or the kind's name
                // when the detail is null, before teardown.
                controller.notifyAccelerationState(
                    attemptId,
                    "failure",
                    result.getTimingStage(),
                    result.detail ?: result.kind.name
                )
                val message = controller.probeFailureMessage(result)
                controller.teardownAcceleration(message)
            }
        }
    }
}
