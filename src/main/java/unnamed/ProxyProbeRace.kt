/*
 * Races one TCP/DNS probe per distinct mapped host against an HTTPS probe over the VPN network,
 * all bound by one shared absolute deadline. prewarm first rejects a missing proxy, a stale
 * attempt or an absent VPN network. It then builds stage trackers that all probes share and hands
 * the jobs to ProbeRaceRunner. Finally it logs the outcome and checks the attempt again before
 * returning Success.
 */
package unnamed

import android.net.NetworkCapabilities
import android.os.SystemClock
import com.zalsavex.app.app.App

object ProxyProbeRace {

    /** The race's verdict: Success, or Failure with its reason and whether the budget ran out. */
    sealed class Result {
        object Success : Result()

        data class Failure(val reason: String, val timedOut: Boolean = false) : Result()
    }

    suspend fun prewarm(
        attemptSeq: Long,
        proxyServer: String?,
        proxyMappings: List<String>,
        timeoutMs: Long,
        tw: ((item: String, costMs: Long, result: String) -> Unit)? = null,
    ): Result {
        val net = appConnectivity.allNetworks.firstOrNull { net ->
            appConnectivity.getNetworkCapabilities(net)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }
        // The guards are checked in order, so a blank proxy reports no_proxy_tag even if the
        // attempt is also stale.
        val failure = when {
            proxyServer.isNullOrBlank() -> "no_proxy_tag"
            !GameTrafficMonitor.isCurrentAttempt(attemptSeq) -> "stale_attempt"
            net == null -> "no_vpn_network"
            else -> null
        }
        if (failure != null) return Result.Failure(failure)

        val network = requireNotNull(net)
        val server = requireNotNull(proxyServer)
        val startedAt = SystemClock.elapsedRealtime()
        // The deadline is an absolute elapsed-realtime value, and a negative timeout is clamped:
        // timeoutMs=-5 gives a deadline equal to startedAt.
        val overallDeadline = timeoutMs.coerceAtLeast(0) + startedAt
        val targets = ProbeTargets.hosts(proxyMappings)
        // Duplicate hosts collapse, so hosts [a, a, b] give tcp_dns_a, tcp_dns_b and https.
        val cities = targets.distinct()
            .map { city -> "tcp_dns_$city" }
            .plus("https")

        val channels = cities.associateWith { ProbeStageTracker() }

        // 每个 tcp_dns 通道与 https 通道各一个探测任务，交给 ProbeRaceRunner 竞速
        val tcpJobs = targets.distinct().map { city ->
            val probeKey = "tcp_dns_$city"
            CityGroup(probeKey) {
                tcpDnsProbe(attemptSeq, server, network, city, overallDeadline, channels)
            }
        }
        val httpsJob = CityGroup("https") {
            HttpsProbeLambda(attemptSeq, server, network, overallDeadline, channels)
        }

        val raceResult = ProbeRaceRunner.run(tcpJobs + httpsJob, timeoutMs) { channels }

        val elapsedMs = SystemClock.elapsedRealtime() - startedAt
        val detail = if (raceResult.reachable) {
            "success winner=${raceResult.winner}"
        } else {
            "failed reason=${raceResult.detail}"
        }
        tw?.invoke("proxy_connectivity_probe", elapsedMs, detail)
        AppLog.logI("[ProxyProbeRace] attempt=$attemptSeq $detail elapsedMs=$elapsedMs")
        // A race won by an attempt that has since been superseded still returns Failure. That
        // Failure carries the race detail, or proxy_probe_failed when the detail is null.
        return if (raceResult.reachable && GameTrafficMonitor.isCurrentAttempt(attemptSeq)) {
            Result.Success
        } else {
            Result.Failure(raceResult.detail ?: "proxy_probe_failed", raceResult.timedOut)
        }
    }
}
