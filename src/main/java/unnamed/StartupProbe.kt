/*
 * Waits for an engine start and then a proxy probe, both under one elapsed-realtime deadline.
 * invoke resolves the deadline, passes NetworkProbe.verifyStartup the wait budget and callbacks,
 * logs the time left and returns the result. Stage timings go to onStageTiming in coroutines
 * launched on the constructor's scope, so the probe does not wait for them to be reported.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartupProbe(
    private val deadlineElapsedRealtimeMs: Long?,
    private val remainingTimeoutMs: Long,
    private val nodePreflightPassed: Boolean,
    private val prewarmAttemptId: Long,
    private val waitUntilStarted: suspend (Long) -> Any?,
    private val extendedProbe: Boolean,
    private val scope: CoroutineScope,
    private val onStageTiming: suspend (Long, String, Map<String, Any?>) -> Unit,
    private val proxyOutboundTag: String?,
    private val tcpProbeHosts: List<String>,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(outerScope: CoroutineScope): Any? {
        // A missing or non-positive deadline falls back to now plus the remaining timeout.
        val effectiveDeadlineElapsedRealtimeMs = deadlineElapsedRealtimeMs?.takeIf { it > 0L }
            ?: (SystemClock.elapsedRealtime() + remainingTimeoutMs.coerceAtLeast(0L))
        // Taken before verifyStartup so that engine_real_ms measures from the start of the probe.
        val probeStartedAtMs = SystemClock.elapsedRealtime()
        // For example, a deadline of 10000 with the clock at 7000 gives a 3000 ms startup wait; a
        // deadline already passed gives 0.
        val startupWaitMs = (effectiveDeadlineElapsedRealtimeMs - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        val probeResult = NetworkProbe.verifyStartup(
            nodePreflightPassed = nodePreflightPassed,
            timeoutMs = startupWaitMs,
            waitUntilStarted = { waitUntilStarted(prewarmAttemptId) },
            onEngineStarted = {
                scope.launch {
                    // Launched rather than awaited, so timing reports run alongside the probe.
                    onStageTiming(
                        prewarmAttemptId,
                        "l3.engine_real_ms",
                        mapOf(
                            "engine_real_ms" to (SystemClock.elapsedRealtime() - probeStartedAtMs),
                            "engine_started" to true,
                        ),
                    )
                }
            },
            probe = {
                // l3ProxyProbe takes the remaining budget from the shared deadline itself.
                l3ProxyProbe(
                    extendedProbe = extendedProbe,
                    prewarmAttemptId = prewarmAttemptId,
                    proxyOutboundTag = proxyOutboundTag,
                    tcpProbeHosts = tcpProbeHosts,
                    onStageTiming = { stage, durationMs, status ->
                        scope.launch {
                            // Each stage report carries its duration and status under fixed keys.
                            onStageTiming(prewarmAttemptId, stage, mapOf("duration_ms" to durationMs, "status" to status))
                        }
                    },
                    deadlineAt = effectiveDeadlineElapsedRealtimeMs,
                )
            },
        )
        // Recomputed after the probe to log how much of the budget was left.
        val probeRemainingMs = (effectiveDeadlineElapsedRealtimeMs - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        AppLog.logI("[Probe] attempt=$prewarmAttemptId result=$probeResult remainingMs=$probeRemainingMs")
        return probeResult
    }

    companion object {
        /**
         * Uses the same clamped calculation as invoke: a deadline of 5000 with the clock at 6000
         * yields 0, never a negative value.
         */
        fun remainingMs(deadlineMs: Long): Long = (deadlineMs - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
    }
}
