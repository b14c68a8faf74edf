/*
 * Checks whether the engine is ready through VpnProbe, logs the outcome with the attempt id, and
 * reports the stage timing to an optional callback.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope

class EngineReadyLogger(
    private val scope: CoroutineScope,
    private val prewarmAttemptId: Long,
    private val onStageTiming: ((stage: String, durationMs: Long, result: String) -> Unit)?,
    private val readinessStartedAt: Long,
) {
    suspend operator fun invoke(): Boolean {
        val ready = VpnProbe.verifyEngineReady(scope)
        AppLog.logI("[L2] engine ready=$ready attempt=$prewarmAttemptId")
        // The duration is elapsed realtime minus readinessStartedAt, so that start value must come
        // from SystemClock.elapsedRealtime too.
        onStageTiming?.invoke(
            "l1_l2_ready",
            SystemClock.elapsedRealtime() - readinessStartedAt,
            if (ready) "success" else "failed",
        )
        return ready
    }
}
