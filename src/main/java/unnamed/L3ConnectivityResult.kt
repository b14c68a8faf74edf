/*
 * Holds the outcome of an L3 connectivity probe and turns a failure into a reason and a stage
 * label.
 */
package unnamed

data class L3ConnectivityResult(
    val reachable: Boolean = false,
    val winner: String? = null,
    val timedOut: Boolean = false,
    val detail: String? = null,
) {
    /**
     * A timeout takes precedence over unreachability, and neither getter checks reachable.
     */
    val failureKind: ProbeFailureReason
        get() = if (timedOut) ProbeFailureReason.VPN_CONNECT_TIMEOUT else ProbeFailureReason.NODE_UNREACHABLE

    val failureStage: String
        get() = if (timedOut) "timeout" else "node_unreachable"
}
