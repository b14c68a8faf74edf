/*
 * Turns an exception thrown during a proxy probe into an outcome kind and a short reason code. The
 * failure factory never sets the stage, so it stays at unknown.
 */
package unnamed

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * 代理探测结果
 */
internal data class ProxyProbeOutcome(
    val outcome: ProbeOutcome,
    val reason: String,
    val stage: String = "unknown",
) {
    companion object {
        fun failure(e: Exception): ProxyProbeOutcome {
            // Only InterruptedIOException, which includes socket timeouts, maps to TIMEOUT. Every
            // other branch gives FAILED, and an unlisted exception type uses its simple class name
            // as the reason.
            return when (e) {
                is SSLException -> ProxyProbeOutcome(ProbeOutcome.FAILED, "tls_failed")
                is InterruptedIOException -> ProxyProbeOutcome(ProbeOutcome.TIMEOUT, "timeout")
                is UnknownHostException -> ProxyProbeOutcome(ProbeOutcome.FAILED, "dns_failed")
                is NoRouteToHostException -> ProxyProbeOutcome(
                    ProbeOutcome.FAILED,
                    "network_unreachable"
                )
                is ConnectException -> ProxyProbeOutcome(
                    ProbeOutcome.FAILED,
                    when {
                        // ConnectException is sorted by its message, and a null message counts as
                        // empty and gives connect_failed. For example, "Connection refused"
                        // matches case-insensitively and gives connection_refused.
                        e.message.orEmpty().contains("refused", ignoreCase = true) -> "connection_refused"
                        e.message.orEmpty().contains("unreachable", ignoreCase = true) -> "network_unreachable"
                        else -> "connect_failed"
                    }
                )
                else -> ProxyProbeOutcome(ProbeOutcome.FAILED, e.javaClass.simpleName)
            }
        }
    }
}
