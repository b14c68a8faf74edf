package unnamed

import io.nekohasekai.libbox.StatusMessage
import kotlinx.coroutines.CoroutineScope

/** The core reads behind VpnProbe: status and traffic samples, the URL test and the startup probe. */
internal object VpnProbeTasks {

    /** One status message from the core's command server, or null when the read is cancelled. */
    suspend fun readStatus(scope: CoroutineScope): StatusMessage? = ServiceStatusLambda(scope)

    /**
     * The traffic rate summed over sampleCount status updates, or over windowMillis, whichever
     * comes first (null when no update arrived).
     */
    suspend fun sampleDownlinkRates(scope: CoroutineScope, sampleCount: Int, windowMillis: Long): Long? =
        sampleWindowCollector(scope, sampleCount, windowMillis)

    /** The current uplink and downlink rates (bytes per second), or null when no status was read. */
    suspend fun readTrafficRates(scope: CoroutineScope): Pair<Long, Long>? =
        readStatus(scope)?.let { it.uplink to it.downlink }

    /** The downlink rate as the reports carry it ("1.2 MB/s"), or "" when it can't be sampled. */
    suspend fun readDownlinkRateForReport(scope: CoroutineScope): String = NetworkTrafficSampler(scope).invoke()

    /** Triggers a URL test of the outbound group and waits until a result names outboundTag reachable. */
    suspend fun awaitUrlTest(scope: CoroutineScope, outboundTag: String): Boolean = connectAndAwait(scope, outboundTag)

    /** Waits for the service, checks the engine and probes the proxy, all within one deadline. */
    suspend fun probeAfterVpnStarted(
        deadlineElapsedRealtimeMs: Long?,
        remainingTimeoutMs: Long,
        nodePreflightPassed: Boolean,
        attemptId: Long,
        waitUntilStarted: suspend () -> Boolean,
        extendedProbe: Boolean,
        scope: CoroutineScope,
        onStageTiming: (suspend (String, Long) -> Unit)?,
        proxyOutboundTag: String?,
        tcpProbeHosts: List<String>,
    ): ProbeResult = StartupProbe(
        deadlineElapsedRealtimeMs,
        remainingTimeoutMs,
        nodePreflightPassed,
        attemptId,
        { waitUntilStarted() },
        extendedProbe,
        scope,
        { _, stage, details ->
            onStageTiming?.invoke(stage, ((details["duration_ms"] ?: details["engine_real_ms"]) as? Long) ?: 0L)
        },
        proxyOutboundTag,
        tcpProbeHosts,
    ).invoke(scope) as ProbeResult
}
