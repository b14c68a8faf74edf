/*
 * Groups the VPN engine probes: readiness, proxy URL tests, traffic rate reads and probe budget
 * arithmetic. Most calls delegate to VpnProbeTasks. Each call is wrapped either in a timeout that
 * yields null instead of throwing, or in a switch to Dispatchers.IO.
 */
package unnamed

import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.OutboundGroup
import io.nekohasekai.libbox.OutboundGroupItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object VpnProbe {
    /**
     * 三级单次探测预算需预留的安全边际
     */
    private const val L3_PROBE_SAFETY_MARGIN_MILLIS = 500L

    /**
     * Default start-up timeout for probeAfterVpnStarted.
     */
    private const val STARTUP_PROBE_TIMEOUT_MILLIS = 10_000L

    internal fun formatDownlinkRate(bytesPerSecond: Long): String =
        Libbox.formatBytes(bytesPerSecond) + "/s"

    /**
     * 目标组的选中节点或组内任一节点测速成功，或任一组内同名节点测速成功，即视为成功
     */
    fun isUrlTestSuccessful(groups: List<OutboundGroup>, outboundTag: String): Boolean {
        for (group in groups) {
            // The items come as an iterator, which can be walked only once, so they are copied to
            // a list that is scanned several times.
            val items = ArrayList<OutboundGroupItem>()
            val iterator = group.items
            while (iterator.hasNext()) {
                items.add(iterator.next())
            }
            // In the target group, a tested selected node or any tested node counts; only a
            // positive delay counts as tested.
            if (group.tag == outboundTag) {
                val selected = items.firstOrNull { it.tag == group.selected }
                if (selected != null && selected.urlTestDelay > 0) return true
                if (items.any { it.urlTestDelay > 0 }) return true
            }
            // In every group, a node tagged like the target with a positive delay also counts.
            if (items.any { it.tag == outboundTag && it.urlTestDelay > 0 }) return true
        }
        return false
    }

    /**
     * 在采样窗口之外多留 2 秒超时余量
     */
    internal suspend fun readDownlinkRateSamples(scope: CoroutineScope, windowMillis: Long, sampleCount: Int) =
        withTimeoutOrNull(2_000L + windowMillis) {
            VpnProbeTasks.sampleDownlinkRates(scope, sampleCount, windowMillis)
        }

    internal suspend fun readStatusOnce(scope: CoroutineScope, timeoutMillis: Long) =
        withTimeoutOrNull(timeoutMillis) {
            VpnProbeTasks.readStatus(scope)
        }

    /**
     * 引擎已记录启动时间即视为就绪，否则在 500ms 内能读到一次状态也视为就绪
     */
    suspend fun verifyEngineReady(scope: CoroutineScope): Boolean {
        // Any exception while creating the client or reading startedAt is treated as 0, which
        // falls back to the status read.
        val startedAt = runCatching { Libbox.newStandaloneCommandClient().startedAt }.getOrDefault(0L)
        if (startedAt > 0L) return true
        return readStatusOnce(scope, 500L) != null
    }

    private suspend fun probeProxyViaUrlTest(scope: CoroutineScope, outboundTag: String, timeoutMillis: Long): Boolean {
        val result = withTimeoutOrNull(timeoutMillis) {
            VpnProbeTasks.awaitUrlTest(scope, outboundTag)
        }
        // A timeout yields null, which is reported as failure.
        return result ?: false
    }

    suspend fun probeAfterVpnStarted(
        scope: CoroutineScope,
        isVpnRunning: suspend () -> Boolean,
        requireProxyProbe: Boolean,
        outboundTag: String,
        attemptId: Long,
        startupTimeoutMillis: Long = STARTUP_PROBE_TIMEOUT_MILLIS,
        attemptDeadlineMillis: Long? = null,
        extendedProbe: Boolean = false,
        probeLabel: String? = null,
        dnsServers: List<String> = listOf("223.5.5.5"),
        onStage: (suspend (String, Long) -> Unit)? = null,
    ) = withContext(Dispatchers.IO) {
        // The arguments are positional and in a different order from this signature, so they must
        // follow the parameter order of VpnProbeTasks.probeAfterVpnStarted.
        VpnProbeTasks.probeAfterVpnStarted(
            attemptDeadlineMillis,
            startupTimeoutMillis,
            requireProxyProbe,
            attemptId,
            isVpnRunning,
            extendedProbe,
            scope,
            onStage,
            outboundTag,
            dnsServers,
        )
    }

    internal suspend fun probeProxyViaUrlTestForPrewarm(
        scope: CoroutineScope,
        outboundTag: String,
        timeoutMillis: Long,
    ): Boolean = probeProxyViaUrlTest(scope, outboundTag, timeoutMillis)

    /**
     * Returns the same result as readDownlinkRateForReport.
     */
    suspend fun readCurrentNetworkTraffic(scope: CoroutineScope) = readDownlinkRateForReport(scope)

    suspend fun readDownlinkRateForReport(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        VpnProbeTasks.readDownlinkRateForReport(scope)
    }

    suspend fun readTrafficRates(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        VpnProbeTasks.readTrafficRates(scope)
    }

    /**
     * Example: 3,000 ms gives 2,500 ms; 400 ms would go negative and is clamped to 0.
     */
    internal fun resolveL3ProbeBudget(timeoutMillis: Long, strict: Boolean): Long =
        (timeoutMillis - L3_PROBE_SAFETY_MARGIN_MILLIS).coerceAtLeast(0L)
}
