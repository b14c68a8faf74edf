package unnamed

/** Why a VPN startup probe failed; ProbeResult.Failure.getTimingStage and probeFailureMessage read the ordinal. */
enum class ProbeFailureReason {
    VPN_START_TIMEOUT,
    VPN_CONNECT_TIMEOUT,
    ENGINE_NOT_READY,
    NODE_UNREACHABLE,
}
