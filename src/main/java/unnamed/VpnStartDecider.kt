package unnamed

/** What a start request does while another run is live. */
internal enum class StartDecision {
    /** The same request is already starting or running: keep it and drop the new one. */
    Coalesce,

    /** Tear the current run down and start the new request after it. */
    Restart,
}

internal object VpnStartDecider {
    /**
     * Coalesces only a request for the same attempt and profile as the live run, while that run is
     * starting or started and not being aborted; anything else restarts.
     */
    fun decideVpnStartAction(
        status: ServiceState,
        state: VpnState,
        active: VpnStartContext?,
        incoming: VpnStartContext,
        startAborted: Boolean,
    ): StartDecision {
        val live =
            (status == ServiceState.Starting || status == ServiceState.Started) &&
                (state == VpnState.Starting || state == VpnState.Started)
        return if (live && !startAborted && active == incoming) StartDecision.Coalesce else StartDecision.Restart
    }
}
