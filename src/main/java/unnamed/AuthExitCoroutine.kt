/*
 * Decides how to shut down the project VPN and clear its leftover acceleration state on auth exit.
 * A lock-free check of running and residue flags returns early when the policy allows it.
 * Otherwise the work runs under controller.stopMutex, so only one stop-and-cleanup sequence runs
 * at a time. It builds an exit plan, asks the policy whether a VPN stop is needed, waits for the
 * stop to be confirmed, then dispatches the stop report and schedules cleanup. An unconfirmed stop
 * returns TimedOut and skips the cleanup.
 */
package unnamed

import com.zalsavex.app.background.VpnServiceController
import com.zalsavex.app.database.Settings
import kotlinx.coroutines.sync.withLock

class AuthExitCoroutine(
    private val controller: AccelerationController2,
) {
    suspend operator fun invoke(): AuthExitResult {
        val state = controller.accelerationController
        val session = state.accelerationSession
        val profileId = Settings.selectedProfile
        val projectVpnRunning = state.isVpnAccelerating || state.engineAlive.value
        // Any one of these counts as residue: a live session, a selected profile other than -1,
        // included packages, a user-started flag, or a pending report.
        val projectVpnResidue = session != null ||
            profileId != -1L ||
            AppPrefs.accelerationIncludePackages.isNotEmpty() ||
            Settings.startedByUser ||
            AppPrefs.isPhoneStateReportScheduled() ||
            AppPrefs.isNodeAccelerateReportScheduled()
        if (AuthExitPolicy.canUseFastAuthExit(projectVpnRunning, projectVpnResidue)) {
            logI("[AuthExit] fast path: no project VPN and no acceleration residue")
            return AuthExitResult.ExitSkipped
        }
        return controller.stopMutex.withLock {
            val startedAt = System.currentTimeMillis()
            val exitPlan = controller.buildExitPlan(session, profileId)
            // If the external VPN check throws, the error is logged and the code assumes no other
            // VPN is active.
            val otherVpn = runCatching { state.isOtherVpnActive() }
                .onFailure { logW("[AuthExit] external VPN check failed: ${it.message}", it) }
                .getOrDefault(false)
            // When another VPN is active, the short-circuit skips refreshEngineAliveHint, so
            // projectVpnActive is false and only stale state is detached.
            val engineAliveHint = !otherVpn && state.refreshEngineAliveHint()
            val projectVpnActive = !otherVpn && (
                state.isVpnAccelerating ||
                    engineAliveHint
            )
            val mayCleanupWithoutVpn = !projectVpnActive
            // vpnStopConfirmed is the inverse of vpnActive, so an inactive VPN counts as already
            // stopped.
            val plan = AuthExitPolicy.decideAuthExitRelease(
                vpnActive = projectVpnActive,
                vpnStopConfirmed = mayCleanupWithoutVpn,
            )
            exitPlan.session
            logI("profileId=${exitPlan.profileId}")
            if (plan.requestProjectVpnStop) {
                runCatching { VpnServiceController.launcher.stop() }
                    .onFailure { logW("[AuthExit] request BoxService.stop failed: ${it.message}", it) }
                logI("[AuthExit] stop requested")
                val stopped = controller.waitForVpnStop()
                // This is asked again with vpnActive fixed to true, so the result depends only on
                // whether waitForVpnStop confirmed the stop.
                val releasePlan = AuthExitPolicy.decideAuthExitRelease(
                    vpnActive = true,
                    vpnStopConfirmed = stopped,
                )
                if (!releasePlan.mayCleanupProjectState) {
                    logW("[AuthExit] stop timeout elapsed=${System.currentTimeMillis() - startedAt}ms")
                    return@withLock AuthExitResult.TimedOut
                }
                logI("[AuthExit] vpn confirmed stopped elapsed=${System.currentTimeMillis() - startedAt}ms")
            } else {
                logI("[AuthExit] no project VPN; detach stale project state only")
            }
            // The stop report is sent only when the plan carries a session; cleanup is scheduled
            // either way.
            exitPlan.session?.let { controller.dispatchStopReport(it) }
            controller.scheduleAuthExitCleanup(exitPlan)
            logI("[AuthExit] cleanup dispatched elapsed=${System.currentTimeMillis() - startedAt}ms")
            AuthExitResult.ExitSkipped
        }
    }
}
