package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.zalsavex.app.R
import com.zalsavex.app.background.BoxService
import com.zalsavex.app.background.ReportNodeAccelerateWorker
import com.zalsavex.app.background.ReportStateWorker
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.entity.locationLabel
import com.zalsavex.app.database.Settings
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VpnAccelerationController(
    private val accelerationManager: AccelerationManager,
    private val appContext: Context,
    private val connectionClient: ConnectionClient,
) : ScopedViewModel<NodeUiState, ProfileUiAction, ProfileUiEffect>(NodeUiState()),
    ConnectionEventListener {
    private val stateLock = Any()
    private val stopLock = Any()
    private val _serviceStatus = MutableStateFlow(ServiceState.Stopped)
    private val _pendingContinuation = MutableStateFlow<AccelerationContinuation?>(null)
    private var boostPanelJob: Job? = null
    private var boostPanelRefreshJob: Job? = null
    @Volatile
    private var elapsedTickerJob: Job? = null
    private var gameSwitchJob: Job? = null
    private var connectJob: Job? = null
    private var probeJob: Job? = null
    private var udpProbeJob: Job? = null
    private var probeJob2: Job? = null
    private var serviceStartJob: Job? = null
    private var serviceProbeJob: Job? = null
    @Volatile
    private var currentAttempt: AccelerationAttempt? = null
    @Volatile
    private var timing: AccelerationTimingTrace? = null
    private var cachedAttemptId: Long? = null
    private var lastEventAt = 0L
    private var pendingAttemptId: Long? = null
    private var currentGeneration: Long = 0L
    private var expectedGeneration: Long = 0L
    @Volatile
    private var committedStopGeneration: Long = 0L
    private var lastSpeedGeneration: Long = 0L
    private var elapsedBaseMillis: Long = 0L
    private var boostPanelEnabled: Boolean = false
    private var accelerationActive: Boolean = false
    @Volatile
    private var disposed: Boolean = false
    private var attemptStarted: Boolean = false
    private var serviceStartedAt: Long = 0L
    private var serviceConnectedAt: Long = 0L
    @Volatile
    private var serviceReady: Boolean = false
    @Volatile
    private var serviceProbePending: Boolean = false
    @Volatile
    private var serviceProbeAt: Long = 0L
    @Volatile
    private var stopInProgress: Boolean = false
    private var activeGameIdentity: GameIdentity? = null
    private var currentGamePackage: String? = null
    private var sharedConfig: Shared? = null
    private val attemptCounter = AtomicLong()

    /**
     * Accepts both the waiting and the launched notification stages, so the result counts whether
     * it arrives before or after the permission screen opened. Anything else, or a result from
     * another attempt, is dropped.
     */
    fun onNotificationPermissionResult(attemptId: Long) {
        val continuation = _pendingContinuation.value
        val validStage =
            continuation?.stage == AccelerationContinuationStage.AwaitNotificationPermission ||
                continuation?.stage == AccelerationContinuationStage.NotificationPermissionLaunched
        if (!isCurrentAccelerationAttempt(attemptId) ||
            continuation == null ||
            continuation.attemptId != attemptId ||
            !validStage
        ) {
            AppLog.logW("[AccelerationContinuation] ignore notification result attempt=$attemptId")
            return
        }
        val next = continuation.copy(stage = AccelerationContinuationStage.AwaitInstalledAppsPermission)
        _pendingContinuation.value =
            next
        updateAttemptPhase(attemptId, AccelerationAttemptPhase.AwaitingInstalledAppsPermission)
        AppLog.logI("[AccelerationContinuation] advance attempt=$attemptId stage=await_installed_apps_permission")
    }

    /**
     * Arms one overall timeout per attempt, measured from when the waiting dialog appeared rather
     * than from now. Negative ids and non-positive timestamps are ignored.
     */
    fun onSpeedUpWaitingDialogShown(attemptId: Long, shownElapsedMs: Long) {
        if (attemptId < 0L || shownElapsedMs <= 0L) return
        if (!currentState().isSpeedUpWaiting ||
            currentState().speedUpWaitingAttemptId != attemptId ||
            !isCurrentAccelerationAttempt(attemptId)
        ) {
            AppLog.logD("[SpeedUp] ignore waiting dialog shown stale attempt=$attemptId")
            return
        }
        // The timeout for this attempt is already running.
        if (probeJob2?.isActive == true && pendingAttemptId == attemptId) return
        cancelSpeedUpTimeout()
        val totalBudgetMs =
            if (VpnServiceController.usesExtendedVpnProbe()) {
                15_000L
            } else {
                10_000L
            }
        // Example: shown at 100000 ms with the 10000 ms budget gives a deadline of 110000; if it
        // is now 103000, the timeout waits 7000 ms. A deadline already past gives 0 and fires at
        // once.
        val deadlineElapsedMs = shownElapsedMs + totalBudgetMs
        lastEventAt = deadlineElapsedMs
        pendingAttemptId = attemptId
        val remainingMs = (deadlineElapsedMs - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        AppLog.logI("[SpeedUp] total timeout armed attempt=$attemptId remainingMs=$remainingMs")
        probeJob2 =
            viewModelScope.launch {
                speedUpTimeout(remainingMs, attemptId)
            }
    }

    internal fun onVpnAlreadyGranted(continuation: AccelerationContinuation) {
        if (!isCurrentAccelerationAttempt(continuation.attemptId)) return
        val current = _pendingContinuation.value
        // Acts only if the pending continuation is still at the same stage, so a repeated callback
        // is a no-op.
        if (current?.stage != continuation.stage) return
        when (continuation.stage) {
            AccelerationContinuationStage.AwaitVpnPermissionForConfig -> {
                continueFetchConfigAfterVpnPermission(continuation)
            }

            AccelerationContinuationStage.AwaitVpnPermissionForService -> {
                _pendingContinuation.value =
                    continuation.copy(stage = AccelerationContinuationStage.GenerateConfiguration)
                updateState { copy(uiPhase = UiPhase.FetchingConfig) }
                AppLog.logI("[AccelerationContinuation] advance attempt=${continuation.attemptId} stage=generate_config")
            }

            else -> Unit
        }
    }

    /**
     * The launched stage maps to the await stage it must be answered with. A continuation at any
     * other stage, or from another attempt, is ignored.
     */
    internal fun onVpnPermissionResult(
        continuation: AccelerationContinuation,
        granted: Boolean,
    ) {
        val current = _pendingContinuation.value
        if (current == null) {
            AppLog.logW("[AccelerationContinuation] ignore VPN result without continuation")
            return
        }
        val requestingConfig = current.stage == AccelerationContinuationStage.VpnPermissionLaunchedForConfig
        val nextStage =
            if (requestingConfig) {
                AccelerationContinuationStage.AwaitVpnPermissionForConfig
            } else if (current.stage == AccelerationContinuationStage.VpnPermissionLaunchedForService) {
                AccelerationContinuationStage.AwaitVpnPermissionForService
            } else {
                null
            }
        if (current.attemptId != continuation.attemptId ||
            continuation.stage != nextStage ||
            !isCurrentAccelerationAttempt(current.attemptId)
        ) {
            AppLog.logW("[AccelerationContinuation] ignore stale VPN result attempt=${current.attemptId}")
            return
        }
        if (!granted) {
            handleAttemptFailedBeforeService(
                AccelerationStartFailure(
                    code = "vpn_permission_denied",
                    message = ResourceText.get(R.string.tv_vpn_permission_required_for_boost, null)!!,
                    presentation = FailurePresentation.VpnPermissionDeniedDialog,
                ),
                current.attemptId,
            )
            return
        }
        // On the config path the stage stays AwaitVpnPermissionForConfig and the fetch resumes
        // here. On the service path it moves to GenerateConfiguration for a later step to pick up.
        val next =
            current.copy(
                stage =
                    if (requestingConfig) {
                        AccelerationContinuationStage.AwaitVpnPermissionForConfig
                    } else {
                        AccelerationContinuationStage.GenerateConfiguration
                    },
            )
        _pendingContinuation.value = next
        if (requestingConfig) {
            continueFetchConfigAfterVpnPermission(next)
        }
    }

    fun onVpnServiceLaunchDispatched(serviceElapsedMs: Long) {
        launchMain {
            handleVpnServiceLaunchDispatched(serviceElapsedMs)
        }
    }

    fun onVpnServiceStatusChanged(status: ServiceState) {
        launch {
            onVpnServiceStatus(status)
        }
    }

    /**
     * Generations below the highest seen so far, or not above elapsedBaseMillis, are ignored, so a
     * late or repeated notification cannot rewind the stop UI.
     */
    fun onNotificationStop(activeGeneration: Long, pkg: String) {
        if (activeGeneration < expectedGeneration) return
        if (activeGeneration <= elapsedBaseMillis) return
        expectedGeneration = activeGeneration
        val activePanel = pkg == currentState().accelerationSession?.gamePackageName &&
            pkg == currentState().gamePackageName
        if (activePanel && !currentState().isStopTeardown) {
            // Keeps the stop generation strictly increasing even if the notification carries a
            // lower number than the UI has already used.
            val nextGeneration = maxOf(
                activeGeneration,
                maxOf(currentGeneration + 1L, currentState().stopUiGeneration + 1L),
            )
            currentGeneration = nextGeneration
            updateState {
                copy(
                    stopUiGeneration = nextGeneration,
                    stopUiPhase = StopUiPhase.Stopping,
                    stopAnimStartedElapsed =
                        if (stopAnimStartedElapsed > 0L) stopAnimStartedElapsed else SystemClock.elapsedRealtime(),
                )
            }
        }
        AppLog.logI("[NotificationStop] UI stopping generation=$activeGeneration currentPanel=$activePanel")
    }

    fun beginSpeedUp(nb: ConfigStage) {
        // While the waiting dialog is showing, the request is deferred instead of being recorded.
        if (currentState().isSpeedUpWaiting) {
            deferSpeedUpBegin(nb)
            return
        }
        AppLog.logD("[SpeedUp] begin phase=$nb")
        val attemptId = currentAttempt?.id
        // The current attempt id is stored with the intent so it can be matched against the
        // attempt that later handles it.
        updateState { copy(pendingSpeedUpIntent = PendingSpeedUpIntent(nb = nb, expectedAttemptId = attemptId)) }
    }

    /**
     * Only one switch request is held at a time. Requests for another package or with a blank hint
     * are dropped.
     */
    fun queueGameSwitch(paidUserHint: String, pkg: String) {
        val sameAttemptContext = pkg == currentState().gamePackageName
        val skip = !sameAttemptContext || paidUserHint.isBlank()
        val busy = currentState().gameSwitchRequest != null || gameSwitchJob?.isActive == true
        if (!skip && !busy) {
            updateState {
                copy(gameSwitchRequest = GameSwitchRequest(packageName = pkg, paidUserHint = paidUserHint))
            }
        }
    }

    /**
     * Publishes a new stop generation newer than every one seen so far, or returns null when a stop is already
     * in progress.
     */
    fun beginStopTransaction(reason: String, mode: AnimatedStopState): Long? =
        synchronized(stopLock) {
            if (!currentState().isStopTeardown && currentState().stopUiPhase != StopUiPhase.Stopping) {
                val generation = maxOf(
                    currentGeneration + 1L,
                    currentState().stopUiGeneration + 1L,
                    lastSpeedGeneration + 1L,
                    elapsedBaseMillis + 1L,
                )
                currentGeneration = generation
                updateState {
                    copy(stopUiGeneration = generation, stopUiPhase = StopUiPhase.Stopping, stopMode = mode)
                }
                AppLog.logI("[StopTeardown] transaction published generation=$generation reason=$reason mode=$mode")
                generation
            } else {
                AppLog.logD(
                    "[StopTeardown] skip duplicate begin reason=$reason generation=" +
                        currentState().stopUiGeneration,
                )
                null
            }
        }

    fun reconcileForegroundVpnNow() {
        refreshVpnOwnership("foreground")
        launch {
            onForegroundReconcile()
        }
    }

    fun refreshBoostPanelStats(status: ServiceState) {
        val effectiveStatus = resolveEffectiveStatus(status)
        if (!boostPanelEnabled) return
        if (!accelerationManager.shouldShowBoostPanel(effectiveStatus, currentState().gamePackageName)) {
            return
        }
        synchronized(stateLock) {
            val job = boostPanelJob
            // Only a missing or cancelled collector is replaced, so repeated calls share one
            // running collector. The job is stored before start so the field already points at it
            // when it begins running.
            if (job == null || job.isCancelled) {
                val newJob =
                    viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
                        boostStatsFlow.collect { state ->
                            updateState {
                                copy(boostPanelStats = accelerationManager.buildBoostPanelStatsUi(state))
                            }
                        }
                    }
                boostPanelJob = newJob
                newJob.start()
            }
        }
    }

    fun refreshVpnOwnership(reason: String) {
        val pkg = currentState().gamePackageName
        if (pkg.isNullOrBlank()) return
        // The sequence number is taken before the background lookup, so a later request always
        // carries a higher number than an earlier one.
        val seq = attemptCounter.incrementAndGet()
        val stopping = currentState().isStopTeardown
        launchIo {
            val snapshot = accelerationManager.resolveVpnOwnership(pkg, stopping)
            applyVpnOwnership(snapshot, pkg, seq, reason)
        }
    }

    /**
     * The selected node's location label wins. The session's stored node name is the fallback.
     * Blank values count as missing.
     */
    fun resolveBoostNodeDisplayName(): String? {
        val selected = resolveSelectedNode()
        selected?.let { shared ->
            shared.locationLabel()?.takeIf { it.isNotBlank() }?.let { return it }
        }
        currentState().accelerationSession?.nodeDisplayName?.takeIf { it.isNotBlank() }?.let { return it }
        return null
    }

    suspend fun resolveVpnOwnershipForClick(pkg: String): VpnOwnershipSnapshot {
        val seq = attemptCounter.incrementAndGet()
        val fresh =
            accelerationManager.resolveVpnOwnershipForClick(pkg, currentState().isStopTeardown)
        // A committed user stop with no running attempt means the VPN is being torn down, so it counts as ready.
        val isStopPending = currentState().userStopCommittedGeneration > 0L &&
            currentState().userStopCommittedGeneration == committedStopGeneration &&
            currentAttempt == null
        val adjusted = if (
            isStopPending &&
            fresh.state in
            setOf(
                VpnOwnership.OwnCurrentGame,
                VpnOwnership.StartingCurrentGame,
                VpnOwnership.OwnOrphaned,
                VpnOwnership.Stopping,
            )
        ) {
            fresh.copy(state = VpnOwnership.Ready)
        } else {
            fresh
        }
        // The adjusted snapshot is always returned to the caller, but the entry state is applied
        // only if no newer ownership request has started for this package.
        if (isCurrentGeneration(seq, pkg)) {
            handleVpnEntryState(adjusted, pkg, seq, "click")
        }
        return adjusted
    }

    fun resetVpnRuntimeState() {
        accelerationActive = false
        serviceReady = false
        serviceProbePending = false
        serviceProbeAt = 0L
        serviceProbeJob?.cancel()
        serviceProbeJob = null
        serviceStartedAt = 0L
        serviceConnectedAt = 0L
        serviceStartJob?.cancel()
        serviceStartJob = null
    }

    fun setBoostPanelPageVisible(visible: Boolean, status: ServiceState) {
        boostPanelEnabled = visible
        if (!visible) {
            stopBoostPanelRefresh()
            return
        }
        refreshVpnOwnership("page_visible")
        launch {
            refreshBoostPanel(status)
        }
    }

    /**
     * 设置当前游戏包名
     */
    fun setGamePackageName(pkg: String, gameName: String?, identity: GameIdentity) {
        // A blank game name is stored as null.
        val mergedName = gameName?.takeIf { it.isNotBlank() }
        updateState { copy(gamePackageName = pkg, gameName = mergedName, gameIdentity = identity) }
        // While an attempt runs, the package is not persisted; only the VPN ownership is
        // rechecked.
        if (currentAttempt != null) {
            refreshVpnOwnership("game_package_set_active_attempt")
        } else {
            launchIo { persistGamePackage(pkg) }
        }
        fetchGameDetail(pkg, mergedName, identity.gameRef?.takeIf { it.isNotBlank() })
    }

    fun startBoostPanelRefresh(status: ServiceState) {
        val effectiveStatus = resolveEffectiveStatus(status)
        if (!accelerationManager.shouldShowBoostPanel(effectiveStatus, currentState().gamePackageName)) {
            return
        }
        // Stops any existing poller first, so that repeated calls never leave two polling loops
        // running.
        stopBoostPanelRefresh()
        refreshBoostPanelStats(effectiveStatus)
        boostPanelRefreshJob = viewModelScope.launch {
            pollBoostPanelStats()
        }
    }

    fun startElapsedTicker() {
        if (elapsedTickerJob?.isActive == true) return
        elapsedTickerJob =
            viewModelScope.launch {
                runElapsedTicker()
            }
    }

    fun stopBoostPanelRefresh() {
        boostPanelRefreshJob?.cancel()
        boostPanelRefreshJob = null
        // The collector is read under stateLock but cancelled outside it. The cancelled job stays
        // stored, and refreshBoostPanelStats treats it as missing.
        val job = synchronized(stateLock) { boostPanelJob }
        job?.cancel()
    }

    fun stopBoostUiImmediately(cancelSpeedUp: Boolean) {
        stopElapsedTicker()
        stopBoostPanelRefresh()
        connectionClient.disconnect()
        ReportStateWorker.cancel(appContext)
        ReportNodeAccelerateWorker.cancel(appContext)
        AppStateStore.clearAccelerationRuntimeState()
        updateState { copy(boostElapsedSeconds = 0L, isImmediateHide = true) }
        if (cancelSpeedUp) {
            endSpeedUp()
        }
    }

    fun stopElapsedTicker() {
        elapsedTickerJob?.cancel()
        elapsedTickerJob = null
    }

    fun stopVpnService() {
        // Nothing to stop unless some sign of a running or starting VPN is present. A stop already
        // tearing down is not repeated.
        val active =
            accelerationActive ||
                disposed ||
                attemptStarted ||
                accelerationManager.isVpnAccelerating ||
                currentState().serviceStatus == ServiceState.Starting ||
                currentState().serviceStatus == ServiceState.Started
        if (!active) return
        if (currentState().isStopTeardown) return

        val session = currentState().accelerationSession ?: AppStateStore.nodeAccelerationSession
        val profileId = currentState().selectedProfileId.takeIf { it != -1L } ?: Settings.selectedProfile
        // Captures attempt, profile and created-profile path before the teardown below clears
        // runtime fields, so the background teardown works on the values from the moment of the
        // stop.
        val snapshot =
            StopCleanupSnapshot(
                currentAttempt?.id,
                profileId,
                currentState().createdProfile,
                currentState().createdProfile?.typed?.path,
            )
        stopInProgress = true
        val generation = beginStopTransaction("user", AnimatedStopState.AnimatedStop) ?: return
        Settings.startedByUser = false
        // A failure to stop the service is only logged. UI and stored state are torn down
        // regardless.
        runCatching { BoxService.stop() }.exceptionOrNull()?.let { error ->
            AppLog.logE("[StopTeardown] BoxService.stop failed: ${error.message}", error)
        }
        cancelNodeLatencyTest()
        clearServiceJobs()
        snapshot.attemptId?.let { attemptId -> closeAttempt(attemptId.toLong(), "stop_user") }
        stopElapsedTicker()
        stopBoostPanelRefresh()
        connectionClient.disconnect()
        ReportStateWorker.cancel(appContext)
        ReportNodeAccelerateWorker.cancel(appContext)
        AppStateStore.clearAccelerationRuntimeState()
        accelerationManager.clearAccelerationStarting()
        // The selected profile is cleared only if it is still the one being stopped, so a profile
        // chosen in the meantime survives. -1 means no profile.
        if (Settings.selectedProfile == snapshot.profileId) {
            Settings.selectedProfile = -1L
        }
        // Set before the UI state is updated, so that resolveVpnOwnershipForClick sees the two
        // committed generations match and treats the VPN as ready.
        committedStopGeneration = generation
        stopInProgress = false
        _serviceStatus.value = ServiceState.Stopping
        updateState { copy(userStopCommittedGeneration = generation) }
        AppLog.logI("[StopTeardown] UI/MMKV committed generation=$generation profile=${snapshot.profileId}")
        launchIo {
            runLocalStopTeardown(session = session, generation = generation, snapshot = snapshot)
        }
    }

    fun clearServiceJobs() {
        connectJob?.cancel()
        connectJob = null
        probeJob?.cancel()
        probeJob = null
        udpProbeJob?.cancel()
        udpProbeJob = null
        cachedAttemptId = null
        // Also resets disposed, so a later stopVpnService call does not treat this controller as
        // active on that flag alone.
        disposed = false
        resetVpnRuntimeState()
        cancelSpeedUpTimeout()
        attemptStarted = false
        activeGameIdentity = null
        currentGamePackage = null
        sharedConfig = null
    }

    fun testAllLatencies() {
        val nodeEntity = currentState().nodeEntity ?: return
        launch {
            runLatencyTests(nodeEntity)
        }
    }

    fun testLatency(shared: Shared) {
        launch {
            probeNodeLatency(shared)
        }
    }

    /**
     * Timing calls from any attempt other than the current one are dropped, so a finished attempt
     * cannot write into the current trace.
     */
    internal fun timingBegin(attemptId: Long, stage: String) {
        if (currentAttempt?.id != attemptId) return
        timing?.begin(stage)
    }

    internal fun timingEnd(attemptId: Long, stage: String, detail: String?) {
        if (currentAttempt?.id != attemptId) return
        timing?.end(stage, detail)
    }

    internal fun timingMark(attemptId: Long, stage: String, detail: String?) {
        if (currentAttempt?.id != attemptId) return
        timing?.mark(stage, detail)
    }

    internal fun timingRecordDuration(
        attemptId: Long,
        stage: String,
        durationMs: Long,
        detail: String?,
    ) {
        if (currentAttempt?.id != attemptId) return
        timing?.recordDuration(stage, durationMs, detail)
    }

    internal fun timingRecordFrom(
        attemptId: Long,
        stage: String,
        sinceElapsedMs: Long,
        detail: String?,
    ) {
        if (currentAttempt?.id != attemptId) return
        timing?.recordFrom(stage, sinceElapsedMs, detail)
    }

    fun toggleSystemProxy(on: Boolean) {
        // Requests made while a switch is still in progress are dropped, not queued.
        if (currentState().systemProxySwitching) return
        launchIo {
            updateSystemProxy(on)
        }
    }

    /**
     * Clearing pendingAttemptId and lastEventAt lets the next dialog-shown call arm a fresh
     * timeout, even for the same attempt.
     */
    fun cancelSpeedUpTimeout() {
        probeJob2?.cancel()
        probeJob2 = null
        pendingAttemptId = null
        lastEventAt = 0L
    }
}
