/*
 * Checks VPN startup in three ordered steps: service up, engine ready, proxy verified. It stops at
 * the first step that fails. stage is shared with the caller and updated before each later step,
 * so the catch can tell which step threw. The caller sets its starting value.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal suspend fun probeVpnStartup(
    awaitService: suspend () -> Boolean,
    stage: Ref.ObjectRef<String>,
    engineReady: suspend () -> Boolean,
    verifyProxy: suspend () -> ProbeResult,
): ProbeResult = try {
    when {
        !awaitService() -> ProbeResult.Failure(ProbeFailureReason.VPN_START_TIMEOUT, stage.element)

        else -> {
            stage.element = "l2"
            if (!engineReady()) ProbeResult.Failure(ProbeFailureReason.ENGINE_NOT_READY, stage.element)
            else {
                stage.element = "l3"
                verifyProxy()
            }
        }
    }
} catch (e: CancellationException) {
    // Cancellation is rethrown so the caller's coroutine stops instead of receiving a Failure.
    throw e
} catch (e: Exception) {
    // A thrown exception is mapped by stage. An exception inside verifyProxy leaves "l3", giving
    // NODE_UNREACHABLE with detail "l3_failed", whereas an ordinary false check reports the bare
    // stage name.
    val reason = when (stage.element) {
        "l1" -> ProbeFailureReason.VPN_START_TIMEOUT
        "l2" -> ProbeFailureReason.ENGINE_NOT_READY
        else -> ProbeFailureReason.NODE_UNREACHABLE
    }
    ProbeResult.Failure(reason, "${stage.element}_failed")
}
