package unnamed

import android.net.Network

private suspend fun HttpsProbeLambda(
    attemptId: Long,
    tag: String,
    selectedNetwork: Network?,
    deadline: Long,
    progress: Map<String, ProbeProgress>,
): String {
    // Probes port 443 of the fixed host, bounded by the given elapsed-time deadline.
    val eo = ProbeRequest(
        attemptId = attemptId,
        tag = tag,
        selectedNetwork = selectedNetwork,
        host = "probe.example",
        port = 443,
        deadlineElapsedMs = deadline
    )
    // getValue throws if the map has no "https" entry.
    val mm = progress.getValue("https")
    return ProxyProbe.https(eo, mm)
}
