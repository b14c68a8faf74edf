package unnamed

import android.content.Context
import android.os.SystemClock
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.repository.GameRepository
import com.zalsavex.app.data.repository.NodeConfigSource
import com.zalsavex.app.data.repository.NodeRepository
import com.zalsavex.app.data.repository.UserRepository
import com.zalsavex.app.data.repository.nodeConfigSourceFor
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive

// This file shows part of the class VpnAccelerationController: the code that starts and tracks an
// acceleration attempt, handles service status changes, waits for the service and manager to
// release, and follows the permission continuation. The members below live in other parts and are used here:
//
//   fun teardownAcceleration(reason: String, code: Int)
//   fun handleAttemptFailedBeforeService(failure: AccelerationStartFailure, attemptId: Long?)
//   fun computeRemainingTimeoutMs(): Long
//   fun resolveEffectiveStatus(status: ServiceState): ServiceState
//   fun publishStartTime(session: NodeAccelerationSession)
//   suspend fun refreshNodeEntity()
//   fun cancelNodeLatencyTest()
//   fun completeLatestAccelerationTimingAfterUi()
//   fun startServiceBudgetIfNeeded(attemptId: Long)
//   fun resetVpnRuntimeState()
//   fun startElapsedTicker()
//   fun stopBoostPanelRefresh()
//   fun stopElapsedTicker()
//   fun timingEnd(attemptId: Long, stage: String, outcome: String)
//   fun clearSessionIfMatches(attemptId: Long)
//   fun releaseAttemptResources(attemptId: Long)
//   suspend fun loadGameDetail(gamePackageName: String, gameName: String?, iconUrl: String?, generation: Long, identity: GameIdentity)
//   suspend fun fetchConfigCoroutine(shared: Shared, attemptId: Long, source: NodeConfigSource)
//   suspend fun loadNodes(attemptId: Long?, gamePackageName: String, identity: GameIdentity, forceRefresh: Boolean)
//   suspend fun syncAccelerationState()
//   fun applyHideLoadingUiState()
class VpnAccelerationController(
    val nodeRepository: NodeRepository,
    val gameRepository: GameRepository,
    val userRepository: UserRepository,
    val accelerationManager: AccelerationManager,
    val accelerationController: AccelerationController,
    val context: Context,
) : BaseViewModel<NodeUiState>(), AccelerationListener {
    var attemptStarted = false
    var accelerationActive = false

    @Volatile
    var accelerationSucceeded = false

    @Volatile
    var accelerationFailed = false

    @Volatile
    var drainDeadlineMs = 0L
    var boostPanelJob: Job? = null
    var configProbeJob: Job? = null

    @Volatile
    var currentAttempt: AccelerationAttempt? = null

    @Volatile
    var activeAttemptState: AttemptPhase? = null
    var cachedAttemptId: Long? = null

    @Volatile
    var accelerationTiming: AccelerationTiming? = null

    @Volatile
    var dialogDismissGuard: UiCompletionGuard? = null

    @Volatile
    var boostTickStart = 0L
    var lastTickElapsed = 0L
    var currentGamePackage: String? = null
    var sharedConfig: Shared? = null

    @Volatile
    var committedStopGeneration = 0L
    var currentGeneration = 0L

    @Volatile
    var disposed = false

    @Volatile
    var monitorProbeJob: Job? = null
    var pendingGuardJob: Job? = null

    val serviceStatus = MutableStateFlow(ServiceState.Stopped)
    val attemptCounter = AtomicLong()
    val generationCounter = AtomicLong()
    val streamManager = StreamManager()
    val installedAppsPermission = InstalledAppsPermissionTracker()
    val notificationPermissionGuard = PermissionLaunchGuard<Long>()
    val vpnPermissionGuard = PermissionLaunchGuard<ContinuationState>()
    val continuationFlow = MutableStateFlow<ContinuationState?>(null)
    val accelerationContinuationFlow = MutableStateFlow<ContinuationState?>(null)
    val stateLock = Any()
    val stopLock = Any()

    internal val commandClient = CommandClient(this)

    internal val accelerationContinuation: StateFlow<ContinuationState?>
        get() = accelerationContinuationFlow

    /**
     * currentState() is read separately for each field, so the snapshot may mix consecutive
     * states.
     */
    fun buildStopGuardState(): AccelerationStoppedGuardState {
        val attempt = currentAttempt
        return AccelerationStoppedGuardState(
            attemptId = attempt?.id,
            attemptState = activeAttemptState,
            acceleratorActive = accelerationActive,
            flowActive = attemptStarted,
            disconnecting = currentState().isSpeedUpWaiting,
            probing = currentState().isProbingConnectivity,
            hasSession = AppPrefs.nodeAccelerationSession != null,
            serviceStarted = currentState().serviceStatus == ServiceState.Started,
            boostTickStartElapsed = boostTickStart,
            nowElapsed = SystemClock.elapsedRealtime(),
        )
    }

    fun failAccelerationAttemptBeforeService(uiReason: String, technicalReason: String, attemptId: Long?): Unit =
        handleAttemptFailedBeforeService(
            AccelerationStartFailure(
                uiReason = uiReason,
                technicalReason = technicalReason,
            ),
            attemptId,
        )

    /**
     * Loads game detail for the selected package.
     * Each call bumps the generation to invalidate older pending results.
     */
    fun fetchGameDetail(gamePackageName: String, gameName: String?, iconUrl: String?) {
        // A blank package returns before the generation is bumped, so an earlier pending load
        // stays valid.
        if (gamePackageName.isBlank()) return
        // A blank game name is passed on as null.
        val normalizedGameName = gameName?.takeUnless { it.isBlank() }
        val identity = currentState().gameIdentity()
        val generation = generationCounter.incrementAndGet()
        launch { loadGameDetail(gamePackageName, normalizedGameName, iconUrl, generation, identity) }
    }

    fun fetchNodeConfig(shared: Shared, attemptId: Long?) {
        val connectTestUrl = nodeConfigSourceFor(false, false)
        if (currentState().isStopTeardown) {
            return
        }
        // A null attemptId is refused the same way as a stale one.
        if (attemptId == null || !isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logW("[AccelerationAttempt] refuse fetchConfig: no current attempt")
            return
        }
        // A blank web_url blocks only the REMOTE source. Other sources proceed without it.
        if (connectTestUrl == NodeConfigSource.REMOTE && shared.web_url.isBlank()) {
            val reason = ResourceStrings.getString(R.string.tv_node_config_identifier_missing, null)
            handleAttemptFailedBeforeService(
                AccelerationStartFailure(
                    uiReason = reason,
                    technicalReason = "missing_node_web_url_before_fetch",
                ),
                attemptId,
            )
            return
        }
        // A running request for the same attempt is kept; one for another attempt is cancelled.
        configProbeJob?.let { existingJob ->
            if (existingJob.isActive) {
                // Only a job that is still active matters. A finished job is replaced whatever
                // attempt it served.
                if (cachedAttemptId == attemptId) {
                    AppLog.logW("[FetchConfig] ignore duplicate request attempt=$attemptId nodeId=${shared.node_id}")
                    return
                }
                AppLog.logI("[FetchConfig] cancel obsolete request attempt=$cachedAttemptId for attempt=$attemptId")
                existingJob.cancel()
            }
        }
        launchIo { fetchConfigCoroutine(shared, attemptId, connectTestUrl) }
    }

    fun fetchNodes(forceRefresh: Boolean, attemptId: Long?) {
        if (!currentState().isStopTeardown) {
            val gamePackageName = currentState().gamePackageName
            if (gamePackageName != null) {
                val identity = currentState().gameIdentity()
                cancelNodeLatencyTest()
                launchIo { loadNodes(attemptId, gamePackageName, identity, forceRefresh) }
            }
        }
    }

    /**
     * Timing is returned only for the current attempt, so stale callers cannot mark another
     * attempt's timing.
     */
    fun timingForAttempt(attemptId: Long): AccelerationTiming? {
        val timing = accelerationTiming
        if (timing != null && timing.attemptId == attemptId && isCurrentAccelerationAttempt(attemptId)) {
            return timing
        }
        return null
    }

    fun markGenerationActivated(attemptId: Long, reason: String) {
        // Setting accelerationFailed below makes this guard pass only once per attempt. Later
        // calls return early and do not restart the service budget.
        if (!isCurrentAccelerationAttempt(attemptId) || !accelerationActive || accelerationFailed) return
        // Clearing accelerationSucceeded is what ends the waitForManagerDrain loop.
        accelerationFailed = true; accelerationSucceeded = false; drainDeadlineMs = 0L
        boostPanelJob?.cancel()
        boostPanelJob = null
        timingEnd(attemptId, "service_drain_wait", "generation_activated:$reason")
        startServiceBudgetIfNeeded(attemptId)
        AppLog.logI("budgetMs=${computeRemainingTimeoutMs()}")
    }

    fun handleServiceStartFailed(message: String?, failure: StartFailureKind?) {
        // An attempt that is neither active nor disposed only has its loading UI hidden. When
        // disposed, teardown runs even if the attempt is inactive.
        if (!accelerationActive && !disposed) {
            hideLoadingUiState()
            return
        }
        // A null or blank message is reported as a start timeout, not as a failure with text.
        val reason = if (message != null && !message.isBlank()) {
            ResourceStrings.getString(R.string.tv_node_probe_vpn_start_failed, message)
        } else {
            ResourceStrings.getString(R.string.tv_node_probe_vpn_start_timeout, null)
        }
        if (failure == StartFailureKind.ServiceDrainTimeout) {
            teardownAcceleration(reason, 4)
            return
        }
        teardownAcceleration(reason, 6)
    }

    fun hideLoadingUiState() {
        launchMain { applyHideLoadingUiState() }
    }

    /**
     * The returned id is attempt.id, not the attemptCounter value.
     */
    fun beginAccelerationAttempt(attempt: AccelerationAttempt, clickedAt: Long): Long {
        attemptCounter.incrementAndGet()
        currentAttempt = attempt
        activeAttemptState = AttemptPhase.SelectingNode
        boostTickStart = 0L
        // Clearing the continuation makes the permission-launch and result handlers ignore
        // callbacks left over from the previous attempt.
        continuationFlow.value = null
        // The stop UI is reset under stopLock so a concurrent stop cannot interleave its own phase
        // update. State is written only when some field differs from Idle/0/AnimatedStop.
        synchronized(stopLock) {
            val stopUiGeneration = currentState().stopUiGeneration
            if (currentState().stopUiPhase != StopUiPhase.Idle || stopUiGeneration != 0L ||
                currentState().stopUiMode != StopUiMode.AnimatedStop
            ) {
                updateState {
                    it.copy(
                        stopUiPhase = StopUiPhase.Idle,
                        stopUiGeneration = 0L,
                        stopUiMode = StopUiMode.AnimatedStop,
                    )
                }
                AppLog.logD("[NodeUi] invalidate stop UI generation=$stopUiGeneration for new attempt")
            }
        }
        committedStopGeneration = 0L
        updateState { it.copy(isSpeedUpWaiting = false) }
        // A guard left by the previous attempt has its timing closed as success with detail
        // ui_completion_not_observed before the guard is cleared.
        val guard = dialogDismissGuard
        if (guard != null) {
            guard.timing()?.finish("success", detail = "ui_completion_not_observed")
        }
        val timing = AccelerationTiming(attempt.id, clickedAt)
        timing.mark("click_received")
        timing.mark("attempt_created")
        accelerationTiming = timing
        dialogDismissGuard = null
        AppLog.logI("[AccelerationAttempt] phase id=${attempt.id} value=$activeAttemptState")
        return attempt.id
    }

    override fun initializeClashMode(rules: List<String>, mode: String) {
        super.initializeClashMode(rules, mode)
    }

    fun isAccelerationFlowActive(): Boolean = attemptStarted || accelerationActive || disposed

    /**
     * The local attempt and the manager must both consider the id current.
     */
    fun isCurrentAccelerationAttempt(attemptId: Long): Boolean {
        val attempt = currentAttempt
        return attempt != null && attempt.id == attemptId &&
            accelerationManager.isAccelerationAttemptCurrent(attemptId)
    }

    fun isStopTeardownInProgress(): Boolean = currentState().isStopTeardown

    /**
     * Only the Launched stages count. An Await stage means no system dialog has been shown yet.
     */
    fun isVpnPermissionResultPending(): Boolean {
        val stage = continuationFlow.value?.stage
        return stage == ContinuationStage.VpnPermissionLaunchedForConfig ||
            stage == ContinuationStage.VpnPermissionLaunchedForService
    }

    /**
     * A phase for an attempt that is no longer current is logged and dropped.
     */
    fun setAttemptPhase(attemptId: Long, phase: AttemptPhase) {
        if (currentAttempt?.id == attemptId) {
            activeAttemptState = phase
            AppLog.logI("[AccelerationAttempt] phase id=$attemptId value=$phase")
            return
        }
        val activeId = currentAttempt?.id
        AppLog.logD("[AccelerationAttempt] ignore stale phase id=$attemptId target=$phase active=$activeId")
    }

    fun setSpeedUpWaitingPhase(nb: ConfigStage) {
        // Skips the update when the phase is unchanged, so no duplicate state is emitted.
        if (currentState().speedUpWaitingPhase == nb) return
        updateState { it.copy(speedUpWaitingPhase = nb) }
    }

    /**
     * The resolved status, not the raw one, is emitted and stored.
     */
    suspend fun handleStatusChange(status: ServiceState) {
        val effectiveStatus = resolveEffectiveStatus(status)
        serviceStatus.emit(effectiveStatus)
        updateState { it.copy(serviceStatus = effectiveStatus) }
        // The session is read before syncAccelerationState is launched, so this call works from
        // that snapshot.
        val accelerationSession = accelerationManager.accelerationSession
        launchIo { syncAccelerationState() }
        // When the panel is not shown, the ticker and refresh stop and the command client is not
        // connected.
        if (!accelerationManager.shouldShowBoostPanel(effectiveStatus, currentState().gamePackageName)) {
            stopElapsedTicker()
            stopBoostPanelRefresh()
            return
        }
        // Probing is cleared only once a session exists.
        if (accelerationSession != null) {
            updateState { it.copy(nodeAccelerationSession = accelerationSession) }
            updateState { it.copy(isProbingConnectivity = false) }
            publishStartTime(accelerationSession)
            refreshNodeEntity()
        }
        startElapsedTicker()
        // The command client connects only while the app is in the foreground.
        if (AppLifecycle.isForeground.value) {
            commandClient.connect()
        }
    }

    suspend fun startServiceAndGetProfileId(attemptId: Long): Long? {
        // When the attempt is no longer active, a failed drain returns null without teardown, so a
        // stopped or superseded attempt is not torn down twice. Code 4 matches the
        // ServiceDrainTimeout path in handleServiceStartFailed.
        if (!waitForManagerDrain(attemptId)) {
            if (accelerationActive) {
                val reason = ResourceStrings.getString(R.string.tv_node_probe_vpn_start_failed, "VPN service release timeout")
                teardownAcceleration(reason, 4)
            }
            return null
        }
        if (computeRemainingTimeoutMs() <= 0L) {
            val reason = ResourceStrings.getString(R.string.tv_node_probe_vpn_start_timeout, null)
            teardownAcceleration(reason, 6)
            return null
        }
        val profileId = currentState().createdProfile?.id
        // Teardown runs, but the null profileId is still returned so the caller also stops.
        if (profileId == null) {
            val reason = ResourceStrings.getString(R.string.tv_node_probe_vpn_start_failed, "missing profile")
            teardownAcceleration(reason, 6)
        }
        return profileId
    }

    /**
     * Returns true only for a move from the Await stage of this attempt, and only when the tracker
     * accepts the request. A false result means the permission must not be launched.
     */
    fun markInstalledAppsPermissionLaunched(attemptId: Long): Boolean {
        val value = continuationFlow.value
        if (value != null && value.attemptId == attemptId &&
            value.stage == ContinuationStage.AwaitInstalledAppsPermission &&
            installedAppsPermission.beginRequest(attemptId)
        ) {
            continuationFlow.value = value.copy(stage = ContinuationStage.InstalledAppsPermissionLaunched)
            AppLog.logI("[AccelerationContinuation] launch installed apps permission attempt=$attemptId")
            return true
        }
        return false
    }

    fun markNotificationPermissionLaunched(attemptId: Long): Boolean {
        val value = continuationFlow.value
        if (value != null && value.attemptId == attemptId &&
            value.stage == ContinuationStage.AwaitNotificationPermission &&
            notificationPermissionGuard.begin(attemptId)
        ) {
            continuationFlow.value = value.copy(stage = ContinuationStage.NotificationPermissionLaunched)
            AppLog.logI("[AccelerationContinuation] launch notification permission attempt=$attemptId")
            return true
        }
        return false
    }

    /**
     * forConfig picks the matching Await/Launched pair, so a config grant cannot advance a
     * service-stage continuation.
     */
    fun markVpnPermissionLaunched(attemptId: Long, forConfig: Boolean): Boolean {
        val awaitStage =
            if (forConfig) ContinuationStage.AwaitVpnPermissionForConfig else ContinuationStage.AwaitVpnPermissionForService
        val launchedStage =
            if (forConfig) ContinuationStage.VpnPermissionLaunchedForConfig else ContinuationStage.VpnPermissionLaunchedForService
        val value = continuationFlow.value
        if (value != null && value.attemptId == attemptId && value.stage == awaitStage &&
            vpnPermissionGuard.begin(value)
        ) {
            continuationFlow.value = value.copy(stage = launchedStage)
            AppLog.logI("[AccelerationContinuation] launch vpn permission attempt=$attemptId forConfig=$forConfig")
            return true
        }
        return false
    }

    /**
     * Polls every 50 ms while accelerationSucceeded stays set. The loop ends when the attempt
     * stops being current or active, when the drain deadline passes, or when the manager reports
     * Starting or Started. Only the last case lets the wait succeed.
     */
    suspend fun waitForManagerDrain(attemptId: Long): Boolean {
        while (accelerationSucceeded && currentCoroutineContext().isActive) {
            if (!isCurrentAccelerationAttempt(attemptId) || !accelerationActive) return false
            when (
                val current = runCatching { accelerationManager.currentStatus() }
                    .getOrDefault(ServiceState.Stopping)
            ) {
                ServiceState.Starting, ServiceState.Started -> {
                    markGenerationActivated(attemptId, "manager_status_$current")
                    break
                }
                else -> Unit
            }
            // A drainDeadlineMs of 0 means no deadline, and markGenerationActivated resets it to
            // 0.
            if (drainDeadlineMs > 0L && SystemClock.elapsedRealtime() >= drainDeadlineMs) {
                AppLog.logE("[AccelerationTiming] attempt=$attemptId stage=service_drain_wait outcome=timeout")
                return false
            }
            delay(50L)
        }
        // True only when markGenerationActivated has flipped the flags (succeeded false, failed
        // true). Cancellation while accelerationSucceeded is still set yields false.
        return !accelerationSucceeded && accelerationFailed
    }

    /**
     * Waits until the project VPN runtime is released for the given stop generation.
     * After 3s a Stopping status is emitted and polling slows down.
     */
    suspend fun monitorStopTeardown(attemptId: Long) {
        // This loop has no time limit. It stops only on release, on cancellation, or when the
        // generation or stop UI generation moves away from attemptId.
        val waitStartedAt = SystemClock.elapsedRealtime()
        var showWarning = false
        while (currentCoroutineContext().isActive && attemptId == currentGeneration &&
            currentState().stopUiGeneration == attemptId
        ) {
            val hint = accelerationManager.refreshEngineAliveHint()
            val vpn = accelerationManager.hasActiveSystemVpnTransport()
            // Another VPN is only queried when a system VPN transport is present.
            val other = vpn && accelerationManager.isOtherVpnActive()
            if (VpnRelease.isProjectVpnRuntimeReleased(hint, vpn, other)) {
                AppLog.logI("${SystemClock.elapsedRealtime() - waitStartedAt} externalVpn=$other")
                return
            }
            val elapsed = SystemClock.elapsedRealtime() - waitStartedAt
            // The Stopping status and waiting flag are published once, after 3000 ms. Polling then
            // drops from every 50 ms to every 500 ms.
            if (!showWarning && elapsed >= 3000L) {
                AppLog.logW("externalVpn=$other")
                showWarning = true
                serviceStatus.emit(ServiceState.Stopping)
                updateState { it.copy(isSpeedUpWaiting = true) }
            }
            delay(if (showWarning) 500L else 50L)
        }
    }

    /**
     * Session, resources and the manager's attempt record are released before currentAttempt is
     * nulled, since they are keyed by the attempt id. Timing completion runs last.
     */
    internal fun onAccelerationUiSettled() {
        updateState { it.copy(isSpeedUpWaiting = false) }
        attemptStarted = false
        resetVpnRuntimeState()
        val attempt = currentAttempt
        if (attempt == null) {
            boostTickStart = 0L
        } else {
            val id = attempt.id
            activeAttemptState = null
            clearSessionIfMatches(id)
            releaseAttemptResources(id)
            accelerationManager.finishAccelerationAttempt(id, "flow_finished")
            currentAttempt = null
            boostTickStart = 0L
            AppLog.logI("[AccelerationAttempt] flow finalized after UI attempt=$id")
        }
        completeLatestAccelerationTimingAfterUi()
    }

    override fun onConnected() {}

    override fun onDisconnected() {}

    /**
     * A result is accepted in either the Await or the Launched stage, so it still advances when no
     * launch was recorded. It then moves on to the config VPN permission stage.
     */
    fun onInstalledAppsPermissionResult(attemptId: Long, result: InstalledAppsPermissionResult) {
        val value = continuationFlow.value
        val awaitingResult = value?.stage == ContinuationStage.AwaitInstalledAppsPermission ||
            value?.stage == ContinuationStage.InstalledAppsPermissionLaunched
        if (isCurrentAccelerationAttempt(attemptId) && value != null && value.attemptId == attemptId && awaitingResult) {
            installedAppsPermission.record(attemptId, result)
            continuationFlow.value = value.copy(stage = ContinuationStage.AwaitVpnPermissionForConfig)
            setAttemptPhase(attemptId, AttemptPhase.AwaitingConfigVpnPermission)
            AppLog.logI("attempt=$attemptId stage=await_vpn_config")
            result.toString()
            return
        }
        AppLog.logW("[AccelerationContinuation] ignore installed apps permission result attempt=$attemptId")
    }

    fun onNodePickerPresented(attemptId: Long) {
        updateState { it.copy(nodePickerAttemptId = attemptId) }
    }
}
