/*
 * Waits until the controller reports the VPN stopped, then, holding the stop mutex, clears the
 * stored acceleration session, include packages, selected profile and starting attempt, deletes
 * the config file and profile, and dispatches a stop report. Each clear first compares current
 * state with the snapshot, so state created after the stop request survives. Lookup and delete
 * failures are logged and do not end the cleanup.
 */
package unnamed

import com.zalsavex.app.database.ProfileManager
import com.zalsavex.app.database.Settings
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

private suspend fun notificationStopCleanup(
    controller: AccelerationController,
    generation: Long,
    gamePackageName: String?,
    requestedAt: Long,
    snapshot: AccelerationController.NotificationStopSnapshot,
) {
    // The first failed check reports the timeout at once; later checks poll every 100 ms.
    var warned = false
    while (!controller.waitForVpnStopped()) {
        if (!warned) {
            // The UI gets CleanupTimedOut, but the loop keeps waiting and never gives up.
            controller._notificationStopState.value =
                NotificationStopUiState.CleanupTimedOut(generation, gamePackageName)
            AppLog.logW(
                "[NotificationStop] generation=$generation cleanup-timeout " +
                    "elapsed=${System.currentTimeMillis() - requestedAt}ms",
            )
            warned = true
        } else {
            delay(100)
        }
    }

    AppLog.logI(
        "[NotificationStop] generation=$generation VPN confirmed stopped; start background cleanup",
    )

    controller.stopMutex.withLock {
        val latestSession = AppPrefs.nodeAccelerationSession
        // A session that differs from the snapshot was started after this stop request and is
        // kept.
        if (latestSession == null || latestSession == snapshot.session) {
            AppPrefs.clearNodeAccelerationSession()
            // Include packages are cleared only if they have not changed since the snapshot.
            if (AppPrefs.accelerationIncludePackages == snapshot.includePackages) {
                AppPrefs.clearAccelerationIncludePackages()
            }
            AppPrefs.clearLastPhoneStateNode()
            controller.clearStoppedState()
        }

        // If another profile was selected in the meantime, its selection and start flag stay.
        if (Settings.selectedProfile == snapshot.profileId) {
            Settings.startedByUser = false
            Settings.selectedProfile = -1L
        }

        // Starting state is cleared when the active attempt is the snapshot's or there is none.
        if (
            controller.attemptStore.activeAccelerationAttempt?.id == snapshot.attemptId ||
            controller.attemptStore.activeAccelerationAttempt == null
        ) {
            controller.attemptStore.clearAccelerationStarting()
        }

        // A failed lookup yields null, so the file delete can still use the snapshot's path.
        val profile = runCatching {
            ProfileManager.get(snapshot.profileId)
        }.onFailure {
            AppLog.logW(
                "[NotificationStop] generation=$generation query profile failed: ${it.message}",
                it,
            )
        }.getOrNull()

        val profilePath = snapshot.profilePath
            ?: profile?.typed?.path

        if (!profilePath.isNullOrBlank()) {
            runCatching {
                File(profilePath).delete()
            }.onFailure {
                AppLog.logW(
                    "[NotificationStop] generation=$generation config delete failed: ${it.message}",
                    it,
                )
            }
        }

        profile?.let {
            runCatching {
                ProfileManager.delete(it)
            }.onFailure {
                AppLog.logW(
                    "[NotificationStop] generation=$generation delete profile failed: ${it.message}",
                    it,
                )
            }
        }

        // No report is sent when the snapshot held no session.
        snapshot.session?.let(controller::dispatchStopReport)

        AppLog.logI(
            "elapsed=${System.currentTimeMillis() - requestedAt}ms",
        )
    }
}
