/*
 * Mirrors the stored acceleration session into mutableState, reading it on the IO dispatcher on
 * each pass. With no session it drops the selection and rebuilds the state, keeping only the
 * recent list and marking the session as checked. With a session it refreshes the elapsed time and
 * recent entries. While no node is producing, it also keeps a fallback for the session's
 * presentation key and throttles latency sampling.
 */
package unnamed

import android.os.SystemClock
import com.zalsavex.app.data.entity.NodeAccelerationSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Polls the current [NodeAccelerationSession] once a second while [scope] is active;
 * latency is sampled at most every 5 seconds while no node is producing.
 */
suspend fun NodeAccelerationController.pollNodeState(scope: CoroutineScope) {
    synchronizeRecentCache()
    // Starting at zero means the first non-producing pass samples at once, provided
    // elapsedRealtime is already at least 5000 ms.
    var lastExpensiveSampleMs = 0L
    while (scope.isActive) {
        val currentSession: NodeAccelerationSession? = withContext(Dispatchers.IO) {
            AppPrefs.nodeAccelerationSession
        }
        if (currentSession == null) {
            // The state is rebuilt rather than copied, so every other field returns to its
            // default.
            reset()
            selectedNode = null
            selectedKey = null
            mutableState.value = AccelerationDisplayState(
                sessionChecked = true,
                recent = mutableState.value.recent,
            )
        } else {
            updateSession(currentSession)
            // This copy runs after updateSession, so the country read on the next line reflects
            // that update.
            mutableState.value = mutableState.value.copy(
                elapsed = formatElapsedHms(currentSession.startedAtMillis),
            )
            recordRecent(currentSession, mutableState.value.country)
            if (isNodeProducing()) {
                // A producing node needs no fallback or latency sampling, so its tracked state is
                // reset instead.
                reset()
            } else {
                ensureFallback(presentationKey(currentSession))
                val nowMs = SystemClock.elapsedRealtime()
                // The gap is measured on the monotonic elapsedRealtime clock. For example, with a
                // last sample at 12000 ms and now at 16500, the gap is 4500, so sampling is
                // skipped.
                if (nowMs - lastExpensiveSampleMs >= 5000L) {
                    sampleLatency(currentSession)
                    lastExpensiveSampleMs = nowMs
                }
            }
        }
        delay(1000L)
    }
}
