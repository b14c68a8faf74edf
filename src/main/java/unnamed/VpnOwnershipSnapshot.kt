/*
 * Value record of one VPN ownership check: the resolved state plus the raw signals behind it.
 */
package unnamed

data class VpnOwnershipSnapshot(
    val state: VpnOwnership,
    val hasExternalAlwaysOnVpn: Boolean,
    val hasExternalActiveVpn: Boolean,
    val systemVpnActive: Boolean,
    val projectServiceStatus: ServiceState,
    val projectEngineAlive: Boolean,
    val hasStaleProjectState: Boolean,
)
