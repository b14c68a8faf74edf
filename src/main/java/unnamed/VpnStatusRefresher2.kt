/*
 * Gathers system VPN, service, engine and session signals from the controller and resolves who
 * owns the VPN for the page package. It returns that state with the raw inputs, and flags stale
 * leftovers when nothing is running or being attempted.
 */
package unnamed

import android.net.VpnService

import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.database.Settings
import kotlinx.coroutines.CoroutineScope

/**
 * VPN 状态刷新器
 */
class VpnStatusRefresher2(
    private val controller: AccelerationController,
    private val pagePackageName: String?,
    private val isStopping: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope): VpnOwnershipSnapshot {
        val systemVpnActive = controller.hasActiveSystemVpnTransport()
        val hasExternalAlwaysOnVpn = controller.isOtherAlwaysOnVpnConfigured()
        // VpnService.prepare returns non-null when this app is not the prepared VPN app, so an
        // active system VPN then belongs to another app.
        val hasExternalActiveVpn = systemVpnActive && VpnService.prepare(controller.appContext) != null
        val hasActiveVpn = hasExternalActiveVpn || hasExternalAlwaysOnVpn
        val currentStatus = controller.currentStatus()
        val engineAlive = controller.engineAlive.value
        val activeAccelerationAttempt = controller.activeAccelerationAttempt
        val accelerationSession: NodeAccelerationSession? = controller.accelerationSession
        val state: VpnOwnership = VpnOwnership.resolve(
            VpnOwnershipInput(
                pagePackageName = pagePackageName,
                externalVpnActive = hasActiveVpn,
                projectServiceStatus = currentStatus,
                projectEngineAlive = engineAlive,
                sessionGamePackageName = accelerationSession?.gamePackageName,
                startingGamePackageName = activeAccelerationAttempt?.gamePackageName ?: controller.startingPackage,
                isStopping = isStopping,
            ),
        )
        // The project counts as active while the service is starting or started, or whenever the
        // engine is alive, whatever the status.
        val projectActive = currentStatus == ServiceState.Starting || currentStatus == ServiceState.Started || engineAlive
        // Example: a leftover session with a stopped status, a dead engine and no attempt gives
        // stale true; any running state or attempt gives false.
        val hasStaleProjectState = (accelerationSession != null || Settings.selectedProfile != -1L || !AppPrefs.accelerationIncludePackages.isEmpty()) && !projectActive && activeAccelerationAttempt == null
        AppLog.logI("page=" + pagePackageName + " session=" + (accelerationSession != null) + " attempt=" + (activeAccelerationAttempt != null) + " stale=" + hasStaleProjectState)
        return VpnOwnershipSnapshot(state, hasExternalAlwaysOnVpn, hasExternalActiveVpn, systemVpnActive, currentStatus, engineAlive, hasStaleProjectState)
    }
}
