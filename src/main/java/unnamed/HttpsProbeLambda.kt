/*
 * Builds an HTTPS probe request for the selected network and deadline, takes the "https" stage
 * tracker and runs ProxyProbe.https. getValue throws NoSuchElementException if that key is
 * missing.
 */
package unnamed

import android.net.Network

internal suspend fun HttpsProbeLambda(
    attemptId: Long,
    tag: String,
    selectedNetwork: Network,
    deadline: Long,
    progress: Map<String, ProbeStageTracker>,
): ProxyProbeOutcome {
    val eo = ProxyProbeRequest(
        attemptId = attemptId,
        tag = tag,
        network = selectedNetwork,
        host = ProbeTargets.host("probe.example"),
        port = ProbeTargets.port(443),
        deadline = deadline
    )
    val mm = progress.getValue("https")
    return ProxyProbe.https(eo, mm)
}
