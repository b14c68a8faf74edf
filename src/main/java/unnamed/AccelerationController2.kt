/*
 * Coordinates stopping the project VPN and clearing its saved state for auth exit, user and
 * notification stops, orphan recovery and switches to another game. Most stop paths first capture
 * the session, selected profile, config path, include packages and attempt id in a StopSnapshot,
 * then ask the VPN launcher to stop and poll the controller for release before clearing prefs,
 * settings, the profile and its config file. stopMutex serializes these stops and cleanups. Work
 * that cannot finish inside the polling window is queued on its own supervised IO scope and takes
 * the mutex again later. Game switches publish progress through gameSwitchInProgress, and
 * notification stops publish through notificationStopState.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import com.zalsavex.app.background.ReportNodeAccelerateWorker
import com.zalsavex.app.background.ReportStateWorker
import com.zalsavex.app.background.VpnServiceController
import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.data.repository.UserRepository
import com.zalsavex.app.database.ProfileManager
import com.zalsavex.app.database.Settings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File
import unnamed.SwitchRules as GameSwitchRules

class AccelerationController2(
    private val context: Context,
    private val userRepository: UserRepository,
    internal val accelerationController: AccelerationController
) {
    /**
     * State captured before a stop, so that later cleanup acts on the old profile even if the
     * selection changes meanwhile. attemptId is null when no acceleration attempt was active at
     * capture time.
     */
    data class StopSnapshot(
        val session: NodeAccelerationSession?,
        val profileId: Long,
        val profilePath: String?,
        val includePackages: Set<String>,
        val attemptId: Long?
    )
    /**
     * Runs fire-and-forget stop reports. The SupervisorJob keeps one failed report from cancelling
     * the others.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )
    /**
     * Hosts game-switch preparation and timed-out switch cleanup, so this work outlives a
     * cancelled caller.
     */
    internal val gameSwitchScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serializes every stop, cleanup and game-switch preparation so two of them never clear prefs,
     * settings or profiles at the same time.
     */
    internal val stopMutex = Mutex()
    /**
     * Insertion-ordered set of presentation keys whose stop has already been reported. first() is
     * therefore the oldest key, which is the one evicted.
     */
    private val presentationKeys = LinkedHashSet<String>()
    /**
     * True only while prepareGameSwitchLocked runs with stopMutex held.
     */
    internal val _gameSwitchInProgress = MutableStateFlow(false)
    val gameSwitchInProgress: StateFlow<Boolean> = _gameSwitchInProgress.asStateFlow()
    /**
     * Starts at Idle. monitorNotificationStopAndCleanup sets it to Stopped once a notification
     * stop has been cleaned up.
     */
    internal val _notificationStopState = MutableStateFlow<NotificationStopState>(NotificationStopState.Idle)
    val notificationStopState: StateFlow<NotificationStopState> = _notificationStopState.asStateFlow()
    /**
     * Scope for notification-stop monitors, separate from the auth-exit scope so each kind of
     * deferred work runs independently.
     */
    private val stopScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val authExitScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var elapsedMark = DEFAULT_STATE.toLong()

    /** Starts following the acceleration service (App's startup). */
    fun startObserving() = accelerationController.startObserving()

    fun isVpnAccelerating(): Boolean = accelerationController.isVpnAccelerating()

    /** The saved session of the running acceleration, as the controller reads it. */
    val accelerationSession: NodeAccelerationSession?
        get() = accelerationController.accelerationSession
    /**
     * Returns true when the VPN was released inside the polling window and cleanup ran at once.
     * Returns false when cleanup was deferred to scheduleAuthExitCleanup. A failing launcher stop
     * is swallowed, and release is still awaited.
     */
    suspend fun releaseForAuthExit() = withContext(Dispatchers.IO) {
        stopMutex.withLock {
            // The snapshot is built before stopping, so the profile's config path is read while
            // the profile still exists.
            val snapshot = buildSnapshot(accelerationController.accelerationSession, Settings.selectedProfile)
            runCatching { VpnServiceController.launcher.stop() }
            if (waitForVpnRelease()) {
                cleanupSnapshot(snapshot, "immediate")
                true
            } else {
                scheduleAuthExitCleanup(snapshot)
                false
            }
        }
    }
    /**
     * Each step after the pref and settings resets is wrapped separately, so a failed file delete
     * or profile query is logged and the remaining steps still run. The selected profile is reset
     * to -1 only if it still equals the snapshot's profile, which leaves a newer selection
     * untouched. The config file is deleted only for a non-blank captured path.
     */
    internal suspend fun cleanupSnapshot(plan: StopSnapshot, phase: String) {
        AppPrefs.clearNodeAccelerationSession()
        AppPrefs.clearAccelerationIncludePackages()
        AppPrefs.clearLastPhoneStateNode()
        Settings.startedByUser = false
        accelerationController.clearAccelerationStarting()
        if (Settings.selectedProfile == plan.profileId) {
            Settings.selectedProfile = -1L
        }
        plan.profilePath?.takeIf { !it.isBlank() }?.let { path ->
            runCatching { File(path).delete() }.onFailure {
                AppLog.logW("[AuthExit] $phase config delete failed: ${it.message}", it)
            }
        }
        val profile = runCatching { ProfileManager.get(plan.profileId) }.onFailure {
            AppLog.logW("[AuthExit] $phase query profile failed: ${it.message}", it)
        }.getOrNull()
        if (profile != null) {
            runCatching { ProfileManager.delete(profile) }.onFailure {
                AppLog.logW("[AuthExit] $phase delete profile failed: ${it.message}", it)
            }
        }
        cancelReportWorkers()
    }
    /**
     * The polling loop runs outside the mutex. Each waitForVpnRelease call takes about 1.4 s, and
     * the loop adds 100 ms between calls. The loop ends on release, or when a session with a
     * different presentation key exists and the selected profile has moved off the snapshot's
     * profile.
     */
    internal suspend fun cleanupTimedOutGameSwitch(plan: StopSnapshot) {
        // Poll until the project VPN is released, or until another game has taken over the runtime and profile
        while (!waitForVpnRelease()) {
            val session = accelerationController.accelerationSession
            val runtimeSwitched =
                session != null &&
                    PresentationKeys.presentationKey(session) !=
                    plan.session?.let(PresentationKeys::presentationKey)
            if (runtimeSwitched && Settings.selectedProfile != plan.profileId) break
            delay(100L)
        }
        stopMutex.withLock {
            // Under the lock, nothing is cleaned if the old profile is still selected and the VPN
            // is still not released.
            if (Settings.selectedProfile == plan.profileId && !waitForVpnRelease()) return@withLock
            // Runtime state and settings are cleared only when the switch rules allow it. Old
            // profile cleanup below runs in either case.
            if (
                GameSwitchRules.canClearGameSwitchRuntime(
                    plan.session,
                    accelerationController.accelerationSession,
                    Settings.selectedProfile == plan.profileId,
                    accelerationController.activeAccelerationAttempt == null
                )
            ) {
                AppPrefs.clearAccelerationRuntimeState()
                cancelReportWorkers()
                Settings.selectedProfile = -1L
                Settings.startedByUser = false
                StopCache.clear()
                // Goes through reportStopOnce, so a session already reported by abandonGameSwitch
                // is not reported twice.
                plan.session?.let { reportStopOnce(it) }
            }
            cleanupOldProfile(plan)
        }
    }
    suspend fun requestNotificationStop(session: NodeAccelerationSession?) {
        withContext(Dispatchers.IO) {
            // The stop runs under stopMutex and publishes Stopping, then UiReady, for the node page
            // before the cleanup is monitored (see NotificationStopLambda).
            NotificationStopLambda(session)
            // The stop report is dispatched after the notification stop call returns, and it does
            // not wait for cleanup.
            session?.let { dispatchStopReport(it) }
        }
    }
    /**
     * Follows the same stop, wait and cleanup order as releaseForAuthExit. The stop report is
     * dispatched whether or not the VPN is released in time.
     */
    suspend fun requestUserStop(session: NodeAccelerationSession?) {
        withContext(Dispatchers.IO) {
            stopMutex.withLock {
                val snapshot = buildSnapshot(session, Settings.selectedProfile)
                runCatching { VpnServiceController.launcher.stop() }
                session?.let { dispatchStopReport(it) }
                if (waitForVpnRelease()) {
                    cleanupSnapshot(snapshot, "user")
                } else {
                    scheduleAuthExitCleanup(snapshot)
                }
            }
        }
    }
    /**
     * Stops the VPN only when no acceleration session is saved. It returns false at once if a
     * session exists, and otherwise returns whether the runtime was released within the polling
     * window.
     */
    suspend fun recoverOrphanedProjectVpn() = withContext(Dispatchers.IO) {
        stopMutex.withLock {
            if (accelerationController.accelerationSession != null) return@withLock false
            runCatching { VpnServiceController.launcher.stop() }
            waitForVpnRelease()
        }
    }
    /**
     * Applies the runtime part of a notification stop without deleting the profile or config file.
     */
    internal fun commitNotificationStopRuntimeState(plan: StopSnapshot) {
        Settings.startedByUser = false
        if (Settings.selectedProfile == plan.profileId) {
            Settings.selectedProfile = -1L
        }
        AppPrefs.clearAccelerationRuntimeState()
        cancelReportWorkers()
        // The starting flag is cleared only if the active attempt is the one captured in the
        // snapshot, or if no attempt is active. An attempt begun after the snapshot keeps its
        // starting state.
        if (
            accelerationController.activeAccelerationAttempt?.id == plan.attemptId ||
            accelerationController.activeAccelerationAttempt == null
        ) {
            accelerationController.clearAccelerationStarting()
        }
    }
    /**
     * Unlike buildSnapshot, this does not suspend and does no profile lookup. profilePath is null,
     * so cleanupSnapshot deletes no config file for it.
     */
    internal fun createNotificationStopSnapshot(
        session: NodeAccelerationSession?,
        profileId: Long
    ): StopSnapshot =
        StopSnapshot(
            session,
            profileId,
            null,
            AppPrefs.accelerationIncludePackages,
            accelerationController.activeAccelerationAttempt?.id
        )
    /**
     * UNDISPATCHED runs reportStopSync on the calling thread until its first suspension, the 500
     * ms delay. The rest runs in scope, and the caller never waits for the report.
     */
    internal fun dispatchStopReport(session: NodeAccelerationSession) {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            reportStopSync(session)
        }
    }
    /**
     * Called while the caller still holds stopMutex, so the launched job cannot take the lock
     * until that caller releases it. It then waits up to 3 s more. If the runtime is still not
     * released, no cleanup runs.
     */
    internal fun scheduleAuthExitCleanup(plan: StopSnapshot) {
        authExitScope.launch {
            stopMutex.withLock {
                if (awaitEngineAlive()) cleanupSnapshot(plan, "deferred")
            }
        }
    }
    internal fun monitorNotificationStopAndCleanup(
        plan: StopSnapshot,
        profileId: Long,
        reason: String?,
        monitorId: Long
    ) {
        // If release is not seen within the polling window, the monitor returns without cleanup
        // and the state stays as it was.
        stopScope.launch {
            stopMutex.withLock {
                if (!waitForVpnRelease()) return@withLock
                cleanupSnapshot(plan, "notification")
                _notificationStopState.value = NotificationStopState.Stopped(
                    monitorId,
                    reason?.takeIf(String::isNotBlank)
                )
            }
        }
    }
    // Waits up to 3 seconds for the project VPN runtime to be released
    private suspend fun awaitEngineAlive(): Boolean {
        // The deadline is checked after each 100 ms delay, so the release check runs about 30
        // times at most.
        val deadline = SystemClock.elapsedRealtime() + 3000L
        while (true) {
            val projectEngineAlive = accelerationController.refreshEngineAliveHint()
            val hasActiveSystemVpnTransport = accelerationController.hasActiveSystemVpnTransport()
            // Another VPN is only queried when a system VPN transport is active. Without a
            // transport, otherVpnActive stays false.
            val otherVpnActive = hasActiveSystemVpnTransport &&
                accelerationController.isOtherVpnActive()
            if (VpnRelease.isProjectVpnRuntimeReleased(
                    projectEngineAlive,
                    hasActiveSystemVpnTransport,
                    otherVpnActive
                )
            ) {
                return true
            }
            delay(100L)
            if (SystemClock.elapsedRealtime() >= deadline) return false
        }
    }
    internal suspend fun waitForVpnRelease(): Boolean {
        // Checks release up to 15 times, with a 100 ms delay between checks and none after the
        // last. The worst case is therefore about 1.4 s plus the cost of the checks.
        repeat(15) { attempt ->
            val projectEngineAlive = accelerationController.refreshEngineAliveHint()
            val hasActiveSystemVpnTransport = accelerationController.hasActiveSystemVpnTransport()
            val otherVpnActive = hasActiveSystemVpnTransport &&
                accelerationController.isOtherVpnActive()
            if (
                VpnRelease.isProjectVpnRuntimeReleased(
                    projectEngineAlive,
                    hasActiveSystemVpnTransport,
                    otherVpnActive
                )
            ) return true
            if (attempt < 14) delay(100L)
        }
        return false
    }
    internal suspend fun reportStopSync(session: NodeAccelerationSession) {
        // A user id that is not a number, or is not positive, is sent as null.
        val uid = AppPrefs.userId.toIntOrNull()?.takeIf { it > 0 }
        // The report waits 500 ms before it is sent. Any failure is logged and not rethrown, so
        // callers never see an error from reporting.
        runCatching {
            delay(500L)
            userRepository.reportNodeAccelerate(
                session.gamePackageName,
                session.nodeId,
                0,
                uid
            )
        }.onFailure { error ->
            AppLog.logW("[StopTeardown] reportNodeAccelerate failed: ${error.message}", error)
        }
    }
    // Reports the stop once per presentation key, remembering at most 20 keys
    private fun reportStopOnce(session: NodeAccelerationSession) {
        val key = PresentationKeys.presentationKey(session)
        if (!presentationKeys.add(key)) return
        // Keeps the set at 20 keys. Adding a 21st key evicts the oldest one, and that key could be
        // reported again later.
        if (presentationKeys.size > 20) {
            presentationKeys.remove(presentationKeys.first())
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            reportStopSync(session)
        }
    }
    internal suspend fun buildSnapshot(
        session: NodeAccelerationSession?,
        profileId: Long
    ): StopSnapshot {
        // This lookup is not wrapped, so an exception from ProfileManager propagates to the caller
        // while it holds stopMutex.
        val profile = ProfileManager.get(profileId)
        return StopSnapshot(
            session = session,
            profileId = profileId,
            profilePath = profile?.typed?.path,
            includePackages = AppPrefs.accelerationIncludePackages,
            attemptId = accelerationController.activeAccelerationAttempt?.id
        )
    }
    /**
     * The config path captured in the snapshot takes priority, and the current profile's path is
     * used only as a fallback. A failed lookup counts as a missing profile: the file may still be
     * deleted, but no profile deletion is attempted.
     */
    private suspend fun cleanupOldProfile(plan: StopSnapshot) {
        val profile = runCatching {
            ProfileManager.get(plan.profileId)
        }.getOrNull()
        (plan.profilePath ?: profile?.typed?.path)
            ?.takeIf { !it.isBlank() }
            ?.let { path ->
                runCatching { File(path).delete() }.onFailure { error ->
                    AppLog.logW("[GameSwitch] old config cleanup failed: ${error.message}", error)
                }
            }
        profile ?: return
        runCatching { ProfileManager.delete(profile) }.onFailure { error ->
            AppLog.logW("[GameSwitch] old profile cleanup failed: ${error.message}", error)
        }
    }
    /**
     * Must run with stopMutex held, as prepareGameSwitch does. An external active or always-on VPN
     * is checked first and wins over every other outcome. The attempt is reserved only after the
     * rules accept the switch, and a null reservation means rejection.
     */
    internal suspend fun prepareGameSwitchLocked(
        confirmedPackageName: String,
        targetPackageName: String
    ): SwitchState {
        val ownership = accelerationController.resolveVpnOwnershipSnapshot(targetPackageName, false)
        val oldSession = accelerationController.accelerationSession
        if (ownership.hasExternalActiveVpn || ownership.hasExternalAlwaysOnVpn) {
            return ExternalVpnState(ownership.hasExternalAlwaysOnVpn)
        }
        if (!GameSwitchRules.canSwitchConfirmedGame(confirmedPackageName, targetPackageName, oldSession, ownership.state)) {
            return SwitchRejected
        }
        // The snapshot is taken before the engine is stopped, so the old profile path is still
        // readable.
        val oldPlan = buildSnapshot(oldSession, Settings.selectedProfile)
        val attempt = accelerationController.reserveGameSwitchAttempt(
            targetPackageName,
            oldSession,
            ownership.state == VpnOwnership.Ready
        ) ?: return SwitchRejected
        return startGeneration(oldPlan, attempt, ownership)
    }
    // Returns null when the project VPN is not running or has been released in time
    private suspend fun tryStopEngine(
        plan: StopSnapshot,
        ownership: VpnOwnershipSnapshot
    ): SwitchState? {
        // The engine is stopped only if the project engine is alive or its service is started or
        // starting. Otherwise the result is null, and the caller proceeds straight to abandoning
        // the old session.
        val shouldWait =
            ownership.projectEngineAlive ||
                ownership.projectServiceStatus == ServiceState.Started ||
                ownership.projectServiceStatus == ServiceState.Starting
        if (!shouldWait) return null
        val stopResult = runCatching {
            VpnServiceController.launcher.stop()
        }
        // A throwing stop call returns PreparedAttemptMarker at once, without waiting for release.
        if (stopResult.isFailure) return PreparedAttemptMarker
        if (awaitEngineAlive()) return null
        // The old session's cleanup is handed to gameSwitchScope, where it waits for stopMutex to
        // be released by the current holder.
        gameSwitchScope.launch { cleanupTimedOutGameSwitch(plan) }
        return QueuedMarker
    }
    private suspend fun startGeneration(
        plan: StopSnapshot,
        attempt: AccelerationAttempt,
        ownership: VpnOwnershipSnapshot
    ): SwitchState {
        // The attempt is finished as "switch_not_prepared" for every outcome except a
        // PreparedAttempt, including markers, rejections, external VPN results and thrown
        // exceptions. A PreparedAttempt leaves the attempt open for the caller.
        var prepared = false
        return try {
            tryStopEngine(plan, ownership) ?: abandonGameSwitch(plan, attempt).also {
                prepared = it is PreparedAttempt
            }
        } finally {
            if (!prepared) {
                accelerationController.finishAccelerationAttempt(attempt.id, "switch_not_prepared")
            }
        }
    }
    private suspend fun abandonGameSwitch(
        plan: StopSnapshot,
        attempt: AccelerationAttempt
    ): SwitchState {
        val oldSession = plan.session
        val runtimeSwitched =
            accelerationController.accelerationSession?.let {
                PresentationKeys.presentationKey(it) !=
                    plan.session?.let(PresentationKeys::presentationKey)
            } ?: false
        // Rejects the switch if a newer attempt replaced this one, or if a session with a
        // different presentation key has appeared. A missing session counts as not switched.
        if (!accelerationController.isAccelerationAttemptCurrent(attempt.id) || runtimeSwitched) return SwitchRejected
        AppPrefs.clearAccelerationRuntimeState()
        cancelReportWorkers()
        if (Settings.selectedProfile == plan.profileId) Settings.selectedProfile = -1L
        Settings.startedByUser = false
        StopCache.clear()
        cleanupOldProfile(plan)
        // Records when the old session's stop was reported. It stays 0 when there was no old
        // session.
        val oldStopStartedAtMs = oldSession?.let { reportStopOnce(it); System.currentTimeMillis() } ?: 0L
        val otherAlwaysOnVpnConfigured = accelerationController.isOtherAlwaysOnVpnConfigured()
        // After the old state is cleared, another active VPN or a configured always-on VPN still
        // turns the result into ExternalVpnState instead of a prepared attempt.
        return if (accelerationController.isOtherVpnActive() || otherAlwaysOnVpnConfigured) {
            ExternalVpnState(otherAlwaysOnVpnConfigured)
        } else {
            PreparedAttempt(attempt, oldStopStartedAtMs)
        }
    }
    internal suspend fun prepareGameSwitch(
        confirmedPackageName: String,
        targetPackageName: String
    ): SwitchState {
        // Running in gameSwitchScope ties the work to that scope's job, not the caller's. The
        // in-progress flag is set inside the lock and reset in finally, even when preparation
        // throws.
        val deferred = gameSwitchScope.async {
            stopMutex.withLock {
                _gameSwitchInProgress.value = true
                try {
                    prepareGameSwitchLocked(confirmedPackageName, targetPackageName)
                } finally {
                    _gameSwitchInProgress.value = false
                }
            }
        }
        try {
            return deferred.await()
        } catch (e: CancellationException) {
            // The switch keeps running in its own scope after the caller is cancelled
            gameSwitchScope.launch { runCatching { deferred.await() } }
            throw e
        }
    }
    /**
     * Cancels both report workers and forgets the last phone-state node, so no stale state report
     * follows a stop.
     */
    private fun cancelReportWorkers() {
        ReportStateWorker.cancel(context)
        ReportNodeAccelerateWorker.cancel(context)
        AppPrefs.clearLastPhoneStateNode()
    }
    companion object {
        const val DEFAULT_STATE = 0
    }
}
