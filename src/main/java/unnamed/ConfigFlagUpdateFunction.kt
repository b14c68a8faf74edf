/*
 * Returns an updated copy of a UI or config state, choosing the fields to change by mode. Mode 0
 * works on a NodeUiState, and every other mode works on a ConfigData. The input is cast without a
 * check, so a mismatched type throws ClassCastException.
 */
package unnamed

internal class ConfigFlagUpdateFunction(
    private val enabled: Boolean,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {

        return when (mode) {
            0 -> {
                val l = p1 as NodeUiState
                return l.copy(allowRetryAfterFailedAcceleration = enabled, retryPromptVisible = false)
            }

            1 -> {
                val ci = p1 as ConfigData
                return ci.copy(enableIPv6 = enabled, grayAccelerationConfirmed = true, autoRestart = false)
            }

            else -> {
                val c = p1 as ConfigData
                // Example: enabled = true gives autoRestart true and manualStop false.
                val b = enabled
                return c.copy(
                    enableIPv6 = false,
                    grayAccelerationConfirmed = false,
                    confirmPending = false,
                    autoRestart = b,
                    manualStop = b.not(),
                    restartPending = false,
                )
            }
        }

    }
}
