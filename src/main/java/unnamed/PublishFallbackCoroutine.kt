/*
 * In a single state update, marks the given attempt, which may be null, as failed with reason
 * fallback_without_sink, and clears the pending picker and probe attempts and the loading,
 * connecting and expected-disconnect flags.
 */
package unnamed

class PublishFallbackCoroutine(
    private val controller: VpnAccelerationController,
    private val fallback: Long?,
) {
    suspend fun run() {
        controller.updateState {
            copy(
                retryState = RetryState(
                    attemptId = fallback,
                    phase = RetryPhase.ACCELERATION_FAILED,
                    reason = "fallback_without_sink",
                ),
                pendingNodePickerAttemptId = null,
                pendingNodeProbeAttemptId = null,
                isLoading = false,
                isConnecting = false,
                isExpectedDisconnecting = false,
            )
        }
    }
}
