package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun sampleWindowCollector(
    scope: CoroutineScope,
    minUpdates: Int,
    sampleWindowMs: Long
): Long? = suspendCancellableCoroutine { continuation ->
    var connection: Connection? = null
    // Both the stats callback and the cancellation handler call finish, so this flag keeps
    // disconnect and resume to at most once.
    var finished = false
    var sampledTotal = 0L
    var updatesSeen = 0
    val startedAtMs = System.currentTimeMillis()

    fun finish(result: Long?) {
        if (finished) return
        finished = true
        connection?.disconnect()
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    // Completes once enough updates have arrived or the sample window has elapsed
    fun tryFinish() {
        val elapsedMs = System.currentTimeMillis() - startedAtMs
        // The window is checked only when a stats update arrives. With no updates this never
        // fires, and the call waits until cancelled.
        if (updatesSeen >= minUpdates || elapsedMs >= sampleWindowMs) {
            // Returns null when no update arrived, so a real zero total stays distinct from no
            // data.
            finish(if (updatesSeen > 0) sampledTotal else null)
        }
    }

    val callback = object : Commands.Callback {
        override fun onStatusChanged(status: Status?) = Unit

        override fun onErrorEncountered(error: String?) = Unit

        override fun updateNetworkStats(uplink: Long?, downlink: Long?, uplinkTotal: Long?, downlinkTotal: Long?) {
            if (finished) return
            updatesSeen += 1
            // A null uplink or downlink counts as 0. The total counters are ignored.
            sampledTotal += (uplink ?: 0L) + (downlink ?: 0L)
            tryFinish()
        }

        override fun updateRoutingStats(routingStats: RoutingStats?) = Unit
    }

    connection = Connection(scope, ServiceMode.Status, callback)
    connection?.connect()
    continuation.invokeOnCancellation {
        finish(if (updatesSeen > 0) sampledTotal else null)
    }
}
