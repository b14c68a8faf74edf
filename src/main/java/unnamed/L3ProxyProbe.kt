/*
 * Runs a timed proxy prewarm race within the time left before the startup deadline and turns its
 * outcome into a ProbeResult. The race's budget is worked out from the milliseconds remaining
 * until deadlineAt. The outcome is reported through onStageTiming under l3_probe. A failure maps
 * to either a timeout reason or an unreachable reason.
 */
package unnamed

import android.os.SystemClock

suspend fun l3ProxyProbe(
    extendedProbe: Boolean,
    prewarmAttemptId: Long,
    proxyOutboundTag: String?,
    tcpProbeHosts: List<String>,
    onStageTiming: ((stage: String, durationMs: Long, status: String?) -> Unit)?,
    deadlineAt: Long
): ProbeResult {
    val stageStartedAt = SystemClock.elapsedRealtime()
    val remainingBudgetMs = StartupProbe.remainingMs(deadlineAt)
    val l3BudgetMs =
        VpnProbe.resolveL3ProbeBudget(
            remainingBudgetMs,
            extendedProbe
        )
    AppLog.logI(
        "[L3] attempt=${prewarmAttemptId} budgetMs=$l3BudgetMs reserveMs=500"
    )
    val l3Result =
        ProxyProbeRace.prewarm(
            attemptSeq = prewarmAttemptId,
            proxyServer = proxyOutboundTag,
            proxyMappings = tcpProbeHosts,
            timeoutMs = l3BudgetMs,
            tw = onStageTiming
        )
    // Anything other than Success is treated as Failure by the casts below.
    val isSuccess = l3Result == ProxyProbeRace.Result.Success
    onStageTiming?.invoke(
        "l3_probe",
        SystemClock.elapsedRealtime() - stageStartedAt,
        if (isSuccess) {
            "success"
        } else {
            "failed reason=${(l3Result as ProxyProbeRace.Result.Failure).reason}"
        }
    )
    return if (isSuccess) {
        AppLog.logI("[L3] proxy verified attempt=$prewarmAttemptId tag=$proxyOutboundTag")
        ProbeResult.Success(trafficVerified = true)
    } else {
        val reason = (l3Result as ProxyProbeRace.Result.Failure)
        // A timed-out race reports VPN_CONNECT_TIMEOUT; any other failure reports
        // NODE_UNREACHABLE, and the race's reason text is kept.
        val failureReason =
            if (reason.timedOut) {
                ProbeFailureReason.VPN_CONNECT_TIMEOUT
            } else {
                ProbeFailureReason.NODE_UNREACHABLE
            }
        ProbeResult.Failure(failureReason, reason.reason)
    }
}
