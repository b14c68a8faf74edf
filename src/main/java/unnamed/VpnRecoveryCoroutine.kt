package unnamed

import com.zalsavex.app.background.BoxService
import com.zalsavex.app.database.Settings
import kotlinx.coroutines.sync.withLock

suspend fun recoverOrphanedVpnIfNeeded(): Boolean {
        // All checks, the stop and the cleanup run under stopMutex, so concurrent callers cannot
        // interleave.
        stopMutex.withLock {
            val externallyOwnedVpn = runCatching {
                controller.isOtherVpnActive() || controller.isOtherAlwaysOnVpnConfigured()
            }.getOrElse { error ->
                logW("[VpnRecovery] external VPN check failed: ${error.message}", error)
                // A failed check counts as externally owned, so recovery skips rather than
                // stopping another VPN.
                true
            }
            if (externallyOwnedVpn) {
                logI("[VpnRecovery] skip: external VPN owns the system slot")
                return false
            }

            val isAlive = controller.refreshEngineAliveHint()
            // There is nothing to stop here, so only stale session state is reconciled.
            if (!controller.isVpnAccelerating() && !isAlive) {
                val cleared = controller.reconcileStaleSessionIfNeeded(clearRuntimeSnapshot = false)
                logI("[VpnRecovery] no runtime; staleCleared=$cleared")
                return true
            }

            val stopPlan = buildExitPlan(
                pendingStopAfterImportantUpdate = null,
                retainedProfile = Settings.selectedProfile
            )
            logW("[VpnRecovery] orphaned project runtime detected; request stop")
            // A stop failure is only logged. awaitStop decides the outcome.
            runCatching { BoxService.stop() }
                .onFailure { logW("[VpnRecovery] BoxService.stop failed: ${it.message}", it) }

            // On timeout the snapshot is kept, so a later call can retry.
            if (!awaitStop()) {
                logW("[VpnRecovery] stop timeout; retaining project state for a later retry")
                return false
            }

            cleanupSnapshot(stopPlan, "orphan_recovery")
            logI("[VpnRecovery] completed")
            return true
        }
    }
