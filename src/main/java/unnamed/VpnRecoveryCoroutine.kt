/*
 * Stops a leftover VPN runtime while holding stopMutex. It returns early if another VPN holds the
 * system slot. If nothing is running, it only clears the stale session. Otherwise it stops the
 * service, waits for the VPN to be released and cleans up from a snapshot. True means no runtime
 * remains or cleanup finished.
 */
package unnamed

import com.zalsavex.app.background.BoxService
import com.zalsavex.app.database.Settings
import kotlinx.coroutines.sync.withLock

internal suspend fun AccelerationController2.recoverOrphanedVpnIfNeeded(): Boolean {
        stopMutex.withLock {
            val externallyOwnedVpn = runCatching {
                accelerationController.isOtherVpnActive() || accelerationController.isOtherAlwaysOnVpnConfigured()
            }.getOrElse { error ->
                AppLog.logW("[VpnRecovery] external VPN check failed: ${error.message}", error)
                // A failed check counts as an external VPN, so recovery is skipped and false is
                // returned.
                true
            }
            if (externallyOwnedVpn) {
                AppLog.logI("[VpnRecovery] skip: external VPN owns the system slot")
                return false
            }

            val isAlive = accelerationController.refreshEngineAliveHint()
            if (!accelerationController.isVpnAccelerating() && !isAlive) {
                val cleared = accelerationController.reconcileStaleSessionIfNeeded(hasLiveVpn = false)
                AppLog.logI("[VpnRecovery] no runtime; staleCleared=$cleared")
                return true
            }

            // Taken before the stop so that cleanup uses the session and profile as they were.
            val stopPlan = buildSnapshot(
                accelerationController.accelerationSession,
                Settings.selectedProfile
            )
            AppLog.logW("[VpnRecovery] orphaned project runtime detected; request stop")
            runCatching { BoxService.stop() }
                .onFailure { AppLog.logW("[VpnRecovery] BoxService.stop failed: ${it.message}", it) }

            // On timeout it returns false without cleanup, so a later call can retry from the same
            // state.
            if (!waitForVpnRelease()) {
                AppLog.logW("[VpnRecovery] stop timeout; retaining project state for a later retry")
                return false
            }

            cleanupSnapshot(stopPlan, "orphan_recovery")
            AppLog.logI("[VpnRecovery] completed")
            return true
        }
    }
