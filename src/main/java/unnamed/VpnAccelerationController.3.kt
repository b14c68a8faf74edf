package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.zalsavex.app.background.ReportNodeAccelerateWorker
import com.zalsavex.app.background.ReportStateWorker
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.NodeEntity
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.repository.GameRepository
import com.zalsavex.app.data.repository.NodeConfigRuntimeSnapshot
import com.zalsavex.app.data.repository.NodeRepository
import com.zalsavex.app.data.repository.UserRepository
import com.zalsavex.app.database.Settings
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VpnAccelerationController(
    private val nodeRepository: NodeRepository,
    private val gameRepository: GameRepository,
    private val userRepository: UserRepository,
    private val accelerationManager: AccelerationController,
    private val continuationStore: AccelerationController2,
    private val context: Context,
    private val attemptCounter: AtomicLong,
    private val generationCounter: AtomicLong,
    private val eventBus: AppScope,
    private val accelerationController: BrowserPermissionGate,
    private val stateLock: Any,
    private val boostStatsFlow: MutableStateFlow<ServiceState?>,
    private val statusRouter: Connection2,
) : BaseViewModel(), AccelerationListener {

    private var attemptStarted = false

    private var accelerationActive = false

    private var deadlineElapsedMs: Long = 0L

    private var elapsedLastMs: Long = 0L

    private var fetchNodesJob: Job? = null

    private var probeJob: Job? = null

    private var pendingAttemptId: Long? = null

    private var lastEventAt: Long = 0L

    @Volatile
    private var accelerationSucceeded = false

    @Volatile
    private var accelerationFailed = false

    @Volatile
    private var drainDeadlineMs: Long = 0L

    private var serviceDrainJob: Job? = null

    private var connectJob: Job? = null

    private var latencyTestJob: Job? = null

    @Volatile
    private var currentAttempt: AccelerationAttempt? = null

    @Volatile
    private var activeAttemptState: AccelerationAttemptState? = null

    @Volatile
    private var accelerationTiming: AttemptTimingTracker? = null

    @Volatile
    private var dialogDismissGuard: Pair<Long, AttemptTimingTracker>? = null

    @Volatile
    private var lastSpeedGeneration: Long = 0L

    private var gameIdentity: GameIdentity? = null

    private var currentGamePackage: String? = null

    private var sharedConfig: Shared? = null

    @Volatile
    private var boostUiActive = false

    private var expectedGeneration: Long = 0L

    private var handledStopGeneration: Long = 0L

    private var serviceStartGeneration: Long = 0L

    private var boostPanelPageVisible = false

    private var pageRecoveryJob: Job? = null

    private var boostPanelRefreshJob: Job? = null

    @Volatile
    private var nodeConfigSnapshot: NodeConfigRuntimeSnapshot? = null

    @Volatile
    private var accelerationScope: AccelerationScopeSnapshot? = null

    /**
     * waitForDrain selects the success path: the attempt is treated as succeeded and only waits up
     * to 3 s for the service to drain. Otherwise it is treated as failed and a connection timeout
     * is armed.
     */
    private fun startAccelerationWaitingTimeout(waitForDrain: Boolean, budgetMs: Long?) {
        attemptStarted = true
        accelerationActive = true
        // The two flags are always set as opposites, so exactly one of them is true after this
        // call.
        accelerationSucceeded = waitForDrain
        accelerationFailed = !waitForDrain
        serviceDrainJob?.cancel()
        serviceDrainJob = null
        // Both deadlines are reset so that a deadline from an earlier attempt cannot expire this
        // one.
        deadlineElapsedMs = 0L
        elapsedLastMs = 0L
        val attempt = currentAttempt
        if (waitForDrain) {
            val attemptId = attempt?.id
            if (attemptId != null) {
                serviceDrainJob?.cancel()
                // Measured on elapsedRealtime, so clock changes do not move it. For example, a
                // start at 50_000 ms gives a deadline of 53_000 ms.
                drainDeadlineMs = SystemClock.elapsedRealtime() + 3000L
                timingBegin(attemptId, "service_drain_wait")
                serviceDrainJob = viewModelScope.launch { runServiceDrainWait(attemptId) }
            }
            AppLog.logD("timeoutMs=3000")
        } else {
            val attemptId = attempt?.id
            // A caller's budget always wins. Without one, the timeout is 15 s when the extended
            // VPN probe applies and 10 s otherwise.
            val timeoutMs = budgetMs ?: if (EmulatorDetector.usesExtendedVpnProbe()) 15000L else 10000L
            if (attemptId != null) {
                scheduleAttemptTimeout(attemptId)
            } else {
                // With no attempt id there is nothing to schedule against, so the deadline is kept
                // locally from the current elapsed time.
                elapsedLastMs = SystemClock.elapsedRealtime()
                deadlineElapsedMs = elapsedLastMs + timeoutMs
            }
        }
        AppLog.logI("budgetMs=${budgetMs ?: "deferred"} extended=${EmulatorDetector.usesExtendedVpnProbe()}")
    }

    private fun startBackgroundNodeLatencyTest(node: NodeEntity) {
        cancelNodeLatencyTest()
        AppLog.logD("[startBackgroundNodeLatencyTest]")
        latencyTestJob = viewModelScope.launch(Dispatchers.IO) { measureNodeLatency(node) }
    }

    /**
     * Returns true only once the ready tracker confirms this attempt. Any cancellation, teardown,
     * exhausted budget, newer attempt or dead service ends the wait with false.
     */
    private suspend fun waitForServiceStarted(attemptId: Long, startedAtMs: Long): Boolean {
        if (!isAttemptServiceAlive(attemptId)) return false
        markAttemptPhase(attemptId, "wait_started")
        // Poll every 100 ms until the service reports ready or the attempt is no longer valid.
        while (true) {
            if (!currentCoroutineContext().isActive) return false
            if (!accelerationActive) return false
            if (remainingWaitMs() <= 0L) return false
            if (!isCurrentAccelerationAttempt(attemptId)) return false
            if (!isAttemptServiceAlive(attemptId)) return false
            if (VpnServiceReadyTracker.isReady(attemptId, startedAtMs)) return true
            delay(100L)
        }
    }

    private fun teardownAcceleration(
        err: String?,
        preserveResources: Boolean = false,
        showErrorState: Boolean = true
    ) {
        // Nothing was started, so there is nothing to tear down.
        if (!accelerationActive && !attemptStarted) return
        // A stop teardown is already running and owns cleanup, so a second teardown is not
        // started.
        if ((currentState() as NodeUiState).isStopTeardown) return
        StopCache.clear()
        val activeAttemptId = currentAttempt?.id
        AppLog.logE("preserveResources=$preserveResources")
        // This path finishes the attempt in place and keeps the rest of the session, surfacing the
        // error only when asked.
        if (preserveResources) {
            clearServiceJobs()
            activeAttemptId?.let { finishActiveAttempt(it, "service_drain_timeout") }
            markStopped()
            updateState(FetchStateAction.ClearSpeedUpProgress)
            if (showErrorState) {
                emitEvent(ErrorState2.Message(err))
            }
        } else {
            // The session is captured before the stop UI begins, falling back to the persisted
            // copy when the state holds none.
            val sessionSnapshot = (currentState() as NodeUiState).accelerationSession ?: AppPrefs.nodeAccelerationSession
            val abortGeneration = beginStopUi("abort", StopUiMode.SilentFailureCleanup)
            // A null generation means no stop UI was started, so no abort teardown is launched.
            if (abortGeneration != null) {
                launchIo {
                    abortTeardown(
                        persistedSession = sessionSnapshot,
                        activeAttemptId = abortGeneration,
                        showErrorState = showErrorState,
                        err = err,
                    )
                }
            }
        }
    }

    fun endSpeedUp() {
        cancelSpeedUpTimeout()
        val s = currentState() as NodeUiState
        if (!s.isSpeedUpWaiting && !s.isProbingConnectivity) return
        AppLog.logD("[SpeedUp] end")
        updateState(FetchStateAction.MarkConnectVisibleAndConnectedToBackground)
    }

    fun updateBoostPanel() {
        if (!boostPanelPageVisible) return
        val status = resolveEffectiveStatus(null)
        val gamePackageName = (currentState() as NodeUiState).gamePackageName
        if (!accelerationManager.shouldShowBoostPanel(status, gamePackageName)) return
        if (boostPanelRefreshJob?.isActive == true) {
            refreshBoostPanelStats(status)
        } else {
            startBoostPanelRefresh(status)
        }
    }

    private fun requireCurrentAttempt(attemptId: Long) {
        if (!attemptStarted || !isCurrentAccelerationAttempt(attemptId)) {
            // On the JVM this is the same type coroutines use for cancellation, so callers unwind
            // as cancelled rather than failed.
            throw CancellationException("stale acceleration attempt")
        }
    }

    private fun handleAttemptFailedBeforeService(failure: AccelerationStartFailure, attemptId: Long?) {
        // A failure from an older attempt must not tear down the one now running. A null id is
        // never treated as stale.
        if (attemptId != null && !isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logW("[AccelerationAttempt] ignore stale fail before service id=$attemptId reason=${failure.reason}")
            return
        }
        val profile = (currentState() as NodeUiState).createdProfile
        // Deleting the config file is best effort, and a failure is only logged.
        profile?.typed?.path?.takeIf { it.isNotBlank() }?.let { path ->
            runCatching { File(path).delete() }
                .exceptionOrNull()
                ?.let { AppLog.logW("[AccelerationState] rollback failed config delete: " + it.message, it) }
        }
        if (profile != null) {
            launchIo { deleteCreatedProfile(profile) }
            // The selection is cleared only if it still points at the profile being deleted, so it
            // cannot refer to a removed profile.
            if (Settings.selectedProfile == profile.id) {
                Settings.selectedProfile = -1L
            }
        }
        AppPrefs.clearAccelerationIncludePackages()
        clearServiceJobs()
        // Without an id, whatever attempt is current is finished instead.
        if (attemptId != null) {
            finishActiveAttempt(attemptId, failure.reason)
        } else {
            finishCurrentAttempt(failure.reason)
        }
        markStopped()
        updateState(FetchStateAction.AccelerationFailure(failure))
        refreshVpnOwnership("attempt_failed_${failure.reason}")
        AppLog.logW("type=${failure.throwable?.javaClass?.simpleName ?: "none"} profile=${profile?.id}", failure.throwable)
        when (failure.presentation) {
            UserFailurePresentation.Toast -> emitEvent(ErrorState2.Message(failure.userMessage))
            UserFailurePresentation.Silent -> Unit
            UserFailurePresentation.Dialog -> emitEvent(FailureDialogEvent)
        }
    }

    private fun finishActiveAttempt(attemptId: Long, reason: String?) {
        val active = currentAttempt
        // Only the matching attempt is finished, and a mismatched id only logs.
        if (active?.id == attemptId) {
            finishAttemptTracker(attemptId, "failure", reason, reason)
            currentAttempt = null
            activeAttemptState = null
            clearSessionIfMatches(attemptId)
            releaseAttemptResources(attemptId)
            accelerationManager.finishAccelerationAttempt(attemptId, reason)
        } else {
            AppLog.logD("[AccelerationAttempt] ignore local finish id=$attemptId active=${currentAttempt?.id} reason=$reason")
        }
    }

    private fun finishAttemptTracker(
        attemptId: Long,
        outcome: String,
        phase: String?,
        reason: String?,
        abandon: Boolean = false
    ) {
        val tracker = accelerationTiming
        if (tracker?.attemptId == attemptId) {
            // When abandoning, the tracker is not finished. It is kept in the dismiss guard so it
            // can go on timing the waiting dialog's dismissal.
            if (abandon) {
                tracker.begin("waiting_dialog_dismiss")
                dialogDismissGuard = Pair(attemptId, tracker)
            } else {
                tracker.finish(outcome, phase, reason)
            }
            // The tracker is detached in both branches, so it is never finished twice from here.
            accelerationTiming = null
        }
    }

    private fun finishCurrentAttempt(reason: String?) {
        val attempt = currentAttempt ?: return
        // "flow_finished" is the only reason counted as success. A successful attempt records no
        // failure phase and hands its tracker to the dismiss guard.
        val outcome = if (reason == "flow_finished") "success" else "failure"
        finishAttemptTracker(
            attemptId = attempt.id,
            outcome = outcome,
            phase = reason.takeUnless { outcome == "success" },
            reason = reason,
            abandon = outcome == "success"
        )
        currentAttempt = null
        activeAttemptState = null
        clearSessionIfMatches(attempt.id)
        releaseAttemptResources(attempt.id)
        accelerationManager.finishAccelerationAttempt(attempt.id, reason)
    }

    suspend fun reconcileDisconnectedState(force: Boolean) {
        val managerAttempt = accelerationManager.getActiveAccelerationAttempt()
        // If the manager holds an attempt that is not the local one, that newer attempt owns the
        // connection and is left alone.
        if (managerAttempt != null) {
            val active = currentAttempt
            if (active == null || managerAttempt.id != active.id) return
        }
        // A game switch produces a disconnect that is expected, so it is not cleaned up.
        if (continuationStore.gameSwitchInProgress.value) return
        val preState = currentState() as NodeUiState
        if (preState.isStopTeardown && boostUiActive) {
            AppLog.logD(
                "[StopTeardown] disconnected cleanup ignored: stop already active generation=${preState.stopUiGeneration}"
            )
            return
        }
        // A stop that is already in its Stopping phase keeps its generation. Otherwise a new stop
        // UI is begun, and if none can start, cleanup is skipped.
        val cleanupGeneration = if (preState.isStopTeardown && preState.stopUiPhase == StopUiPhase.Stopping) {
            preState.stopUiGeneration
        } else {
            beginStopUi("confirmed_disconnected", StopUiMode.AnimatedStop) ?: return
        }
        val persistedSession = AppPrefs.nodeAccelerationSession
        val activeAttemptId = currentAttempt?.id
        clearServiceJobs()
        activeAttemptId?.let { finishActiveAttempt(it, "confirmed_disconnected") }
        boostUiActive = false
        stopElapsedTicker()
        // -1 means no profile is selected in the UI state, so the stored setting is used.
        val cleanupProfileId = if (preState.selectedProfileId != -1L) {
            preState.selectedProfileId
        } else {
            Settings.selectedProfile
        }
        // Profile data is read before the state clears below wipe it, for use by the deferred
        // cleanup.
        val cleanupProfile = preState.createdProfile

        updateState(FetchStateAction.ClearAfterServiceStopEvent)
        endSpeedUp()
        statusRouter.disconnect()
        ReportStateWorker.cancel(context)
        ReportNodeAccelerateWorker.cancel(context)
        AppPrefs.clearLastPhoneStateNode()
        accelerationManager.reconcileStaleSessionIfNeeded(false)
        AppPrefs.clearAccelerationIncludePackages()
        AppPrefs.clearLastPhoneStateNode()
        lastSpeedGeneration = 0L
        gameIdentity = null
        currentGamePackage = null
        sharedConfig = null
        updateState(FetchStateAction.ClearAfterServiceStopEventAndCleanupCachedRequests)
        completeStopUi(cleanupGeneration, "confirmed_disconnected")

        launchIo {
            notifyDisconnectedCleanup(
                force = force,
                cleanupProfile = cleanupProfile,
                cleanupProfileId = cleanupProfileId,
                cleanupGeneration = cleanupGeneration,
                persistedSession = persistedSession,
            )
        }
    }

    /**
     * Returns true when the status has been consumed here and must not be handled by the normal
     * status path.
     */
    suspend fun handleNotificationStopStatus(status: ServiceState): Boolean {
        val notificationStopState = continuationStore.notificationStopState.value
        if (
            NotificationStopDeferral.shouldDeferNotificationStopServiceCallback(
                notificationStopState,
                status
            )
        ) {
            // This cast holds only while the deferral check returns true just for the Stopping
            // state.
            val stoppingState = notificationStopState as NotificationStopState.Stopping
            handleNotificationStop(
                generation = stoppingState.generation,
                packageName = stoppingState.gamePackageName,
            )
            AppLog.logI(
                "[NotificationStop] defer service callback status=$status generation=${stoppingState.generation}"
            )
            return true
        }
        if (status == ServiceState.Starting || status == ServiceState.Started) {
            // A new service start clears the record of a handled stop and notes which stop
            // generation it began under.
            handledStopGeneration = 0L
            serviceStartGeneration = NotificationStopDeferral.generationOrZero(notificationStopState)
            currentAttempt?.let { markAttemptPhase(it.id, "status_$status") }
        }
        // A Stopped callback for a generation already handled arrives late and is dropped.
        if (
            status == ServiceState.Stopped &&
            notificationStopState is NotificationStopState.UiReady &&
            handledStopGeneration == notificationStopState.generation
        ) {
            AppLog.logI(
                "[NotificationStop] ignore late stopped callback generation=${notificationStopState.generation}"
            )
            return true
        }
        // The stop is completed only for a generation newer than the last service start that is
        // also the one expected.
        if (
            status == ServiceState.Stopped &&
            notificationStopState is NotificationStopState.UiReady &&
            notificationStopState.generation > serviceStartGeneration &&
            expectedGeneration == notificationStopState.generation
        ) {
            handleNotificationStopStatusDone(notificationStopState)
            return true
        }
        return false
    }
}
