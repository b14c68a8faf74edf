/*
 * Connects a status listener and adds uplink plus downlink rates from each update, resuming the
 * caller once minUpdates updates arrive or an update lands after the window has elapsed. The
 * window is only checked when an update arrives. Cancellation also finishes with the running sum,
 * and null means no update came.
 */
package unnamed

import io.nekohasekai.libbox.StatusMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun sampleWindowCollector(
    scope: CoroutineScope,
    minUpdates: Int,
    sampleWindowMs: Long
): Long? = suspendCancellableCoroutine { continuation ->
    var connection: Connection2? = null
    var finished = false
    var sampledTotal = 0L
    var updatesSeen = 0
    val startedAtMs = System.currentTimeMillis()

    // The finished flag makes this run once, so cancellation and late updates cannot disconnect or
    // resume a second time.
    fun finish(result: Long?) {
        if (finished) return
        finished = true
        connection?.disconnect()
        if (continuation.isActive) {
            continuation.resumeWith(kotlin.Result.success(result))
        }
    }

    // Completes once enough updates have arrived or the sample window has elapsed
    fun tryFinish() {
        val elapsedMs = System.currentTimeMillis() - startedAtMs
        if (updatesSeen >= minUpdates || elapsedMs >= sampleWindowMs) {
            // Example: with minUpdates 3 and rates 10+5, 20+5 and 0+0, the third update finishes
            // with 40.
            finish(if (updatesSeen > 0) sampledTotal else null)
        }
    }

    val callback = object : AccelerationListener {
        override fun updateStatus(status: StatusMessage) {
            if (finished) return
            updatesSeen += 1
            // Only the current uplink and downlink rates are summed. The total counters are ignored.
            sampledTotal += status.uplink + status.downlink
            tryFinish()
        }
    }

    connection = Connection2(scope, ServiceMode.Status, callback)
    connection?.connect()
    continuation.invokeOnCancellation {
        finish(if (updatesSeen > 0) sampledTotal else null)
    }
}
