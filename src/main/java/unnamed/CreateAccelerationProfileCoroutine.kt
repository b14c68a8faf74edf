/*
 * Creates the local VPN profile for one acceleration attempt and hands it on to service dispatch.
 * It checks that the attempt is still current, requires a game package and a node, stores them on
 * the controller, saves the scope's include packages, then creates the profile. If the attempt
 * expired while the profile was being created, the profile and its config file are rolled back.
 * Otherwise it marks the attempt as starting, arms a waiting timeout, selects the profile and
 * requests dispatch. Errors before dispatch fail the attempt through
 * handleAttemptFailedBeforeService, unless a newer attempt has taken over.
 */
package unnamed

import android.content.Context
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.database.ProfileManager
import com.zalsavex.app.database.Settings
import java.io.File
import java.util.concurrent.CancellationException

class CreateAccelerationProfileCoroutine(
    private val controller: VpnAccelerationController,
    private val attemptId: Long,
    private val node: Shared?,
    private val context: Context,
    private val configContent: String,
) {
    suspend operator fun invoke() {
        try {
            // A superseded attempt exits without reporting anything or touching shared state.
            if (!controller.isCurrentAccelerationAttempt(attemptId)) return
            val activeGame = controller.currentState.gamePackageName
            // A blank or null game package fails the attempt before any profile or controller
            // state is written.
            if (activeGame.isNullOrBlank()) {
                controller.handleAttemptFailedBeforeService(
                    AccelerationStartFailure(
                        reason = "missing_game_package_before_profile",
                        userMessage = ResourceStrings.s(R.string.tv_game_package_required, null),
                    ),
                    attemptId,
                )
                return
            }
            val shared = node
            if (shared == null) {
                controller.handleAttemptFailedBeforeService(
                    AccelerationStartFailure(
                        reason = "missing_node_before_profile",
                        userMessage = ResourceStrings.s(R.string.tv_node_selection_missing, null),
                    ),
                    attemptId,
                )
                return
            }
            // These are set before the scope checks below, so they stay set even if a check
            // throws.
            controller.currentGamePackage = activeGame
            controller.sharedConfig = shared
            val scope = controller.accelerationScopeFor(attemptId)
            // checkNotNull and check throw IllegalStateException, which the generic catch reports
            // as create_profile_failed.
            checkNotNull(scope) { "acceleration scope missing" }
            check(scope.targetGamePackage == activeGame) {
                "acceleration scope game mismatch"
            }
            // An empty include list clears saved packages left from an earlier attempt rather than
            // keeping them.
            if (scope.includePackages.isNotEmpty()) {
                AppPrefs.saveAccelerationIncludePackages(scope.includePackages)
            } else {
                AppPrefs.clearAccelerationIncludePackages()
            }
            val generation = scope.scopeGeneration
            val mode = scope.mode
            val targetPackage = scope.targetGamePackage
            val gameList = scope.gamePackages.joinToString(",")
            // Empty lists are logged as none; for example, no Play packages logs
            // googlePlayPackages=none, while an empty game list logs blank.
            val playList = scope.googlePlayPackages.joinToString(",").ifBlank { "none" }
            val punchList = scope.tunnelPunchPackages.joinToString(",").ifBlank { "none" }
            AppLog.logI(
                "[PerAppVPN] attempt=$attemptId scopeGeneration=$generation mode=$mode " +
                    "targetPackage=$targetPackage gamePackages=$gameList " +
                    "googlePlayPackages=$playList punch=$punchList",
            )
            // A null profile becomes an exception so it takes the same failure path as other
            // errors.
            val profile = controller.createLocalProfile(
                context = context,
                shared = shared,
                content = configContent,
                attemptId = attemptId,
            ) ?: throw IllegalStateException("profile not created")
            if (!controller.isCurrentAccelerationAttempt(attemptId)) {
                // The attempt expired meanwhile: roll back the config file and profile.
                AppLog.logW(
                    "[AccelerationAttempt] profile created after attempt expired " +
                        "id=$attemptId",
                )
                // The config file is deleted only for a non-blank path, and an exception from
                // delete is only logged, so profile removal still runs.
                profile.typed.path
                    ?.takeIf { p -> p.isNotBlank() }
                    ?.let { p -> runCatching { File(p).delete() } }
                    ?.onFailure { cause ->
                        AppLog.logW(
                            "[AccelerationAttempt] rollback stale config failed: " +
                                cause.message,
                            cause,
                        )
                    }
                ProfileManager.delete(profile)
                // The selection is reset only when it points at the deleted profile, so it never
                // refers to a removed id.
                if (Settings.selectedProfile == profile.id) {
                    Settings.selectedProfile = -1L
                }
                return
            }
            controller.accelerationManager.markAccelerationStarting(activeGame)
            controller.disposed = true
            // Attempts flagged for the extended VPN probe get 15 s, and all others get 10 s.
            val waitingBudgetMillis =
                if (EmulatorDetector.INSTANCE.usesExtendedVpnProbe()) 15_000L else 10_000L
            // True when either the UI state or the manager still reports Stopping; it is passed to
            // the timeout as waitForDrain.
            val forceFresh = controller.currentState.serviceStatus == ServiceState.Stopping ||
                controller.accelerationManager.currentStatus() == ServiceState.Stopping
            controller.startAccelerationWaitingTimeout(
                waitForDrain = forceFresh,
                budgetMs = waitingBudgetMillis,
            )
            // The created profile is the one the service starts with.
            controller.updateState { copy(selectedProfileId = profile.id, selectedProfileName = profile.name) }
            controller.setSpeedUpWaitingPhase(ConfigStage.TUNNEL)
            AppLog.logI(
                "[AccelerationAttempt] id=$attemptId stage=service_dispatch",
            )
            // Dispatch is requested last, after the profile is selected and the waiting phase is
            // set.
            controller.requestServiceDispatch(attemptId)
        } catch (cause: CancellationException) {
            AppLog.logI(
                "[AccelerationState] create profile cancelled attempt=$attemptId",
            )
            throw cause
        } catch (cause: Exception) {
            // Errors from an expired attempt are dropped, while a current attempt clears the saved
            // include packages and fails with create_profile_failed.
            if (!controller.isCurrentAccelerationAttempt(attemptId)) return
            AppPrefs.clearAccelerationIncludePackages()
            controller.handleAttemptFailedBeforeService(
                AccelerationStartFailure(
                    reason = "create_profile_failed",
                    userMessage = ResourceStrings.s(R.string.tv_node_config_save_failed, null),
                    throwable = cause,
                ),
                attemptId,
            )
        }
    }
}
