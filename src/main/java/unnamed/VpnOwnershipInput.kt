/*
 * An immutable snapshot of page, session, service and VPN facts, compared by value as a data
 * class.
 */
package unnamed

internal data class VpnOwnershipInput(
    val pagePackageName: String?,
    val externalVpnActive: Boolean,
    val projectServiceStatus: ServiceState,
    val projectEngineAlive: Boolean,
    val sessionGamePackageName: String?,
    val startingGamePackageName: String?,
    val isStopping: Boolean
)
