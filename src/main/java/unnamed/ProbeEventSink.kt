package unnamed

import android.os.SystemClock

/** Marks a probe's stage on its tracker and logs it with the time since the probe started. */
internal class ProbeEventSink(
    private val tracker: ProbeStageTracker,
    private val request: ProxyProbeRequest,
    private val probeId: Long,
    private val startedAt: Long,
) : (String) -> Unit {
    override fun invoke(stage: String) {
        tracker.stage = stage
        AppLog.logD(
            "[ProxyProbe] attempt=${request.attemptId} probe=$probeId target=${request.host}:${request.port} " +
                "stage=$stage elapsedMs=${SystemClock.elapsedRealtime() - startedAt}"
        )
    }
}
