/*
 * Returns a formatted downlink rate for reports. It prefers TrafficSpeedMonitor's cached value
 * when that value is non-blank and the raw downlink is positive; otherwise it samples within a
 * time limit and formats the result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class NetworkTrafficSampler constructor(private val scope: CoroutineScope) {
    suspend operator fun invoke(): String {
        TrafficSpeedMonitor.getFormattedForReport()?.let { cached ->
            if (cached.isNotBlank() && TrafficSpeedMonitor.downlinkRaw > 0L) {
                AppLog.logD("[network_traffic] cache hit=$cached")
                return cached
            }
        }
        // Sampling is capped at 5000 ms in total; a timeout yields null, which becomes an empty
        // string.
        val maxDownlinkSpeedBps = withTimeoutOrNull(3000L + 2000L) {
            sampleWindowCollector(scope, 2, 3000L)
        }
        if (maxDownlinkSpeedBps == null) {
            AppLog.logD("[network_traffic] sample failed")
            return ""
        }
        val formatted = VpnProbe.formatDownlinkRate(maxDownlinkSpeedBps)
        AppLog.logD("[network_traffic] sample maxDownlink=$maxDownlinkSpeedBps formatted=$formatted")
        return formatted
    }
}
