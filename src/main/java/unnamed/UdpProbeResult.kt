/*
 * Outcome of one UDP probe: success flag, server, port, elapsed milliseconds and failure reason.
 */
package unnamed

data class UdpProbeResult(
    val success: Boolean,
    val server: String? = null,
    val port: Int = 0,
    val elapsedMs: Long = 0,
    val reason: String? = null,
)
