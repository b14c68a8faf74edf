/*
 * Callback whose behaviour depends on kind. Kind 0 copies a NodeUiState with configContent set to
 * the owner controller's string for resource argument. Any other kind reports a VPNService
 * socket-protect result for file descriptor argument and logs it against the active acceleration
 * attempt.
 */
package unnamed

import com.zalsavex.app.background.VPNService

internal class ConfigOrSocketProtectFunction(
    private val argument: Int,
    private val kind: Int,
    private val owner: Any,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {

        return when (kind) {
            0 -> {
                val c = owner as VpnAccelerationController
                val b = argument
                val l = p1 as NodeUiState
                return l.copy(configContent = c.appContext.getString(b))
            }

            else -> {
                val c = owner as VPNService
                val b = argument
                val protected = p1 as Boolean
                // With no active scope the attempt id is -1, so every protect made outside an
                // attempt shares one counter.
                val scope = c.controller.activeAccelerationScope()
                val attemptId = scope?.attemptId ?: -1L
                // Successful protects are logged at most 8 times per attempt; failures always.
                val shouldLogAttempt = synchronized(c) {
                    // Under the service lock the counter resets whenever the attempt id changes.
                    // For example, the ninth success in one attempt brings the count to 9 and is
                    // not logged.
                    if (c.lastActivityMillis != attemptId) {
                        c.lastActivityMillis = attemptId
                        c.startAttempts = 0
                    }
                    if (protected.not()) {
                        true
                    } else {
                        c.startAttempts += 1
                        c.startAttempts <= 8
                    }
                }
                if (protected.not() || shouldLogAttempt) {
                    AppLog.logI("[SocketProtect] attempt=$attemptId fd=$b outcome=${if (protected) "success" else "failed"} reason=${if (protected) "protected" else "socket_protect_failed"}")
                }
                Unit
            }
        }

    }


}
