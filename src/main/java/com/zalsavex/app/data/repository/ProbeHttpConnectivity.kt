/*
 * Checks HTTP connectivity by launching a GET probe per URL and returning the first SUCCESS,
 * otherwise TIMEOUT if any probe timed out, else FAILED. Probes run in a private IO scope that is
 * always cancelled on exit.
 */
package com.zalsavex.app.data.repository

import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select
import unnamed.AppLog as Logger
import unnamed.NetworkProbe
import unnamed.ProbeOutcome

/**
 * 测试网络：向每个 URL 并发发带时限的 GET，竞速，任一成功即返回 [ProbeOutcome.SUCCESS]。
 * - [vpnNetwork]：要绑定的网络，为 null 时改用 [findVpnNetwork]
 * - [requireVpnNetwork]：为 true 时没有可用网络即返回 [ProbeOutcome.FAILED]，且不退回默认网络
 */
internal suspend fun NodeRepository.probeHttpConnectivityImpl(
    timeoutMs: Int,
    vpnNetwork: Network?,
    requireVpnNetwork: Boolean,
): ProbeOutcome = coroutineScope {
    // Clamps the timeout to at least 1 ms, so 0 or -5 becomes 1.
    val perUrlTimeoutMs = if (timeoutMs < 1) 1 else timeoutMs

    val selectedNetwork = vpnNetwork ?: findVpnNetwork()
    // With no network to bind and the VPN required, no probe starts.
    if (requireVpnNetwork && selectedNetwork == null) {
        Logger.logD("[HTTP] probe skipped: VPN network unavailable")
        return@coroutineScope ProbeOutcome.FAILED
    }

    // SupervisorJob keeps one failed probe from cancelling the others. The scope is not a child of
    // coroutineScope, hence the explicit cancel below.
    val probeScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val jobs = listOf("https://ip.example/").map { url ->
        url to probeScope.async {
            // Falling back to the default route is allowed only when the VPN is not required.
            probeHttpHead(url, perUrlTimeoutMs, selectedNetwork, !requireVpnNetwork)
        }
    }
    try {
        NetworkProbe.httpRequest(perUrlTimeoutMs) {
            val jobsByUrl = LinkedHashMap(jobs.toMap())
            var sawTimeout = false

            // 依次取最先完成的探测，任一成功即结束
            while (jobsByUrl.isNotEmpty()) {
                // Suspends until whichever pending probe finishes first and tags its outcome with
                // its URL.
                val completed = select<Pair<String, ProbeOutcome>> {
                    for ((url, job) in jobsByUrl) {
                        job.onAwait { outcome -> url to outcome }
                    }
                }
                // Dropping the finished job keeps the next select from picking it again.
                jobsByUrl.remove(completed.first)
                if (completed.second == ProbeOutcome.SUCCESS) {
                    Logger.logD("[HTTP] winner url=${completed.first}")
                    return@httpRequest ProbeOutcome.SUCCESS
                }
                // Remembers any timeout, so TIMEOUT is reported in preference to FAILED.
                sawTimeout = sawTimeout || completed.second == ProbeOutcome.TIMEOUT
            }

            if (sawTimeout) ProbeOutcome.TIMEOUT else ProbeOutcome.FAILED
        }
    } finally {
        // Stops probes still running after a winner or an exception.
        probeScope.cancel()
    }
}
