package unnamed

object VpnRelease {
    /**
     * Released once the engine is down and no VPN network is left, or the one left belongs to
     * another app.
     */
    fun isProjectVpnRuntimeReleased(
        projectEngineAlive: Boolean,
        hasActiveSystemVpnTransport: Boolean,
        otherVpnActive: Boolean,
    ): Boolean = !projectEngineAlive && (!hasActiveSystemVpnTransport || otherVpnActive)
}
