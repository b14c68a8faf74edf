package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.zalsavex.app.R
import com.zalsavex.app.background.BoxService
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.entity.locationLabel
import com.zalsavex.app.data.repository.NodeConfigRuntimeSnapshot
import com.zalsavex.app.data.repository.NodeConfigSource
import com.zalsavex.app.data.repository.UserRepository
import com.zalsavex.app.data.repository.nodeConfigSourceFor
import com.zalsavex.app.database.Settings
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.LogEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong

class VpnAccelerationController(
    private val context: Context,
    private val accelerationController: AccelerationController
) : BaseViewModel<NodeUiState>(), AccelerationListener {
    private val appStateStore: NodeConfigLoader = NodeConfigLoader(context)
    private val notificationPermissionChannel: PermissionChannel<Long> = PermissionChannel()

    private val userRepository: UserRepository = UserRepository()
    private val accelerationManager = BoostAccelerationController(userRepository, context, viewModelScope)

    private val installedAppsPermissionRequests: InstalledAppsPermissionRequests = InstalledAppsPermissionRequests()

    private var sharedConfig: Shared? = null

    private var probeJob: Job? = null

    private var connectJob: Job? = null

    private var gameSwitchJob: Job? = null

    private var fetchNodesJob: Job? = null

    private var currentGeneration = 0L

    @Volatile
    private var disposed = false

    private var latencyTestJob: Job? = null

    private var retryCount = 0

    private var accelerationActive = false

    private var deadlineElapsedMs = 0L

    private var elapsedLastMs = 0L

    private val generationCounter = AtomicLong(0L)

    @Volatile
    private var currentAttempt: AccelerationAttempt? = null

    @Volatile
    private var activeAttemptState: AttemptPhase? = null

    @Volatile
    private var accelerationTiming: AccelerationTiming? = null

    private val boostController: PermissionChannel<AccelerationContinuation> = PermissionChannel()

    @Volatile
    private var boostTickStart = 0L

    @Volatile
    private var boostUiActive = false

    private var connectStartElapsed = 0L

    private var gameIdentity: GameIdentity? = null

    private var currentGamePackage: String? = null

    @Volatile
    private var accelerationScope: AccelerationScopeSnapshot? = null

    private val serviceStatus = MutableStateFlow<ServiceState?>(null)

    @Volatile
    private var nodeConfigSnapshot: NodeConfigRuntimeSnapshot? = null

    @Volatile
    private var dialogDismissGuard: KeyValuePair<AccelerationTiming, String>? = null

    private val continuationFlow = MutableStateFlow<AccelerationContinuation?>(null)

    // Guards claiming of a pending continuation
    private val continuationLock = Any()

    suspend fun abortAndTeardown(
        session: NodeAccelerationSession,
        generation: Long,
        snapshot: StopCleanupSnapshot
    ) {
        val startedAt = System.currentTimeMillis()
        val reason = StopReason.Abort
        val attemptId = snapshot.attemptId
        // A stop request from an older generation is dropped, so it cannot tear down an attempt
        // that replaced it.
        if (generation != currentGeneration) return
        // The UI is switched to stopped before the service is stopped, so the screen does not wait
        // on BoxService.stop.
        stopBoostUiImmediately(false)
        markStopped()
        AppLog.logI("[VpnEntry] abort retry enabled generation=$generation attempt=$attemptId")
        boostUiActive = false
        serviceStatus.emit(ServiceState.Stopped)
        updateState(FetchStateAction(10))
        publishUiReady(generation, reason.name)
        val elapsed = System.currentTimeMillis() - startedAt
        AppLog.logI("[StopTeardown] UI updated reason=$reason elapsed=${elapsed}ms")
        // This probe is only logged. Any failure to reach the standalone client counts as not
        // started and never aborts the teardown.
        val libboxStarted = runCatching {
            Libbox.newStandaloneCommandClient().startedAt > 0L
        }.getOrDefault(false)
        AppLog.logI("managerStatus=${accelerationManager.currentStatus()} libboxStarted=$libboxStarted")
        // A failure in BoxService.stop is logged and swallowed, so the cleanup below still runs.
        runCatching { BoxService.stop() }.exceptionOrNull()?.let { error ->
            LogUtils.logError("[StopTeardown] BoxService.stop failed: ", error.message, error)
        }
        // Checked again because BoxService.stop may take a while. If a newer generation began
        // meanwhile, teardown is skipped so its state is left alone.
        if (generation != currentGeneration) return
        teardownAcceleration(session, generation, snapshot)
        AppLog.logI("[StopTeardown] cleanup done total_elapsed=${System.currentTimeMillis() - startedAt}ms")
    }

    internal fun accelerationScopeFor(attemptId: Long): AccelerationScopeSnapshot? {
        // Returns null when the stored scope belongs to a different attempt, so callers never act
        // on another attempt's scope.
        val scope = accelerationScope?.takeIf { it.attemptId == attemptId }
        return scope
    }

    override fun appendLogs(logs: List<LogEntry>) {
        super<AccelerationListener>.appendLogs(logs)
    }

    suspend fun stopAcceleration(
        session: NodeAccelerationSession,
        reason: StopReason,
        generation: Long,
        snapshot: StopCleanupSnapshot?
    ) {
        val startedAt = System.currentTimeMillis()
        // May be null when there is no snapshot and no attempt. In that case no attempt is
        // finished below.
        val attemptId = snapshot?.attemptId ?: currentAttempt?.id
        SessionCache.clear()
        // Profile id comes from the snapshot first, then the selected id in state unless it is the
        // -1 "none" value, then the persisted setting.
        val profileId = when {
            snapshot != null -> snapshot.profileId
            currentState.selectedProfileId != -1L -> currentState.selectedProfileId
            else -> Settings.selectedProfile
        }
        val profile = snapshot?.profile ?: currentState.createdProfile
        val profilePath = snapshot?.profilePath ?: profile?.typed?.path
        clearServiceJobs()
        if (attemptId != null) {
            finishActiveAttempt(attemptId, "stop_$reason")
        }
        // Every non-user reason takes the abort path, carrying the values resolved above in a new
        // snapshot.
        if (reason != StopReason.User) {
            return abortAndTeardown(
                session,
                generation,
                StopCleanupSnapshot(attemptId, profileId, profile, profilePath)
            )
        }
        awaitUserStop(generation)
        // The user stop may have waited, so a newer generation started in between keeps its
        // profile.
        if (generation != currentGeneration) return
        teardownFrozenProfile(session, attemptId, profileId, profile, profilePath)
        val elapsed = System.currentTimeMillis() - startedAt
        AppLog.logI("[StopTeardown] background cleanup done generation=$generation elapsed=${elapsed}ms")
    }

    fun beginAccelerationAttempt(gamePackageName: String, generation: Long): Long? {
        val attempt = currentAttempt
        val hasCurrentAttempt = attempt != null && accelerationManager.isAccelerationAttemptCurrent(attempt.id)
        // A second begin is refused while a game switch is pending or requested, or while the
        // manager still treats the current attempt as live.
        if (!currentState.isGameSwitchPending && currentState.gameSwitchRequest == null && !hasCurrentAttempt) {
            // The manager may also decline, which yields null just like a rejected duplicate.
            val newAttempt = accelerationManager.beginAccelerationAttempt(gamePackageName) ?: return null
            return attemptIdFor(newAttempt, generation)
        }
        AppLog.logD("[AccelerationAttempt] reject duplicate begin id=${attempt?.id}")
        return null
    }

    fun saveAccelerationSession(attemptId: Long): Boolean {
        val node = sharedConfig ?: currentState.selectedNode
        // An empty fallback counts as blank, so no session is saved without a package name.
        val gamePackageName = currentGamePackage ?: currentState.gamePackageName ?: ""
        if (node != null && !gamePackageName.isBlank()) {
            val identity = gameIdentity ?: currentState.gameIdentity()
            val gameTitle = currentState.gameDetail?.title?.trim()?.takeIf { it.isNotEmpty() }
            val gameIcon = currentState.gameDetail?.icon?.trim()?.takeIf { it.isNotEmpty() }
            val webUrl = node.web_url
            val session = NodeAccelerationSession(
                gamePackageName,
                gameTitle,
                gameIcon,
                node.node_id,
                node.web_url,
                node.locationLabel(),
                node.latency,
                node.protocol_name,
                if (webUrl.isBlank()) node.connect_host else webUrl,
                attemptId,
                identity.gameRef,
                identity.country,
                identity.gamePlatform,
                identity.localityName
            )
            AppPrefs.saveNodeAccelerationSession(session)
            // These one-shot startup values are cleared only after a successful save, so the next
            // attempt cannot reuse them.
            gameIdentity = null
            currentGamePackage = null
            sharedConfig = null
            AppPrefs.saveLastPhoneStateNode(session.protocolName, session.domain)
            // Elapsed realtime is used so the boost tick is not moved by wall-clock changes.
            boostTickStart = SystemClock.elapsedRealtime()
            serviceStatus.value = ServiceState.Started
            resetVpnRuntimeState()
            cancelSpeedUpTimeout()
            updateState(SessionStateAction(session, attemptId, 1))
            refreshVpnOwnership("session_saved")
            return true
        }
        AppLog.logE("[Session] skip save: missing immutable startup snapshot")
        return false
    }

    fun cancelAccelerationAttempt(attemptId: Long, reason: String) {
        if (!isCurrentAccelerationAttempt(attemptId)) return
        finishActiveAttempt(attemptId, reason)
        updateState(FetchStateAction(6))
    }

    fun cancelNodeLatencyTest() {
        latencyTestJob?.cancel()
        latencyTestJob = null
    }

    fun clearAccelerationFlowOnVpnDenied(attemptId: Long?) {
        // A denial for an attempt that is no longer current is ignored. A null id means the denial
        // applies to whatever attempt is current.
        if (attemptId != null && !isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logW("[AccelerationAttempt] ignore stale VPN denial id=$attemptId")
            return
        }
        clearServiceJobs()
        if (attemptId != null) {
            finishActiveAttempt(attemptId, "vpn_permission_denied")
        } else {
            finishCurrentAttempt("vpn_permission_denied")
        }
        markStopped()
        gameIdentity = null
        currentGamePackage = null
        sharedConfig = null
    }

    override fun clearLogs() {
        super<AccelerationListener>.clearLogs()
    }

    internal fun completeLatestAccelerationTimingAfterUi() {
        // The guard is cleared after use, so a second call does nothing and the timing is finished
        // once.
        val (timing, _) = dialogDismissGuard ?: return
        timing.end("waiting_dialog_dismiss", "completed")
        timing.mark("success")
        timing.finish("success")
        dialogDismissGuard = null
    }

    fun confirmNodeSelection(shared: Shared, attemptId: Long): Boolean {
        if (!isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logW(describeAccelerationAttemptState())
            return false
        }
        setAttemptPhase(attemptId, AttemptPhase.AwaitingNotificationPermission)
        // The confirmed node is carried in the continuation, so later stages read the node chosen
        // here, not the live selection.
        continuationFlow.value = AccelerationContinuation(
            attemptId,
            ContinuationStage.AwaitNotificationPermission,
            shared
        )
        updateState(NodeStateAction(28))
        AppLog.logI("nodeId=${shared.node_id} hasWebUrl=${!shared.web_url.isBlank()}")
        return true
    }

    fun consumeConnectionTimeoutMessage(): String? {
        // This is a read-once message. The state action clears it, so the next call returns null.
        val message = currentState.pendingConnectionTimeoutMessage ?: return null
        updateState(NodeStateAction(29))
        return message
    }

    fun consumeGameSwitchPrompt() {
        updateState(FetchStateAction(7))
    }

    fun consumeGenerateConfiguration(attemptId: Long): Boolean {
        val continuation = continuationFlow.value
        // The continuation is cleared only when both the attempt id and the stage match. A caller
        // expecting another stage leaves it in place.
        if (continuation?.attemptId != attemptId ||
            continuation.stage != ContinuationStage.GenerateConfiguration
        ) return false
        continuationFlow.value = null
        AppLog.logI("[AccelerationContinuation] consume attempt=$attemptId stage=generate_config")
        return true
    }

    internal fun consumeInstalledAppsPermissionRequest(): Long? = installedAppsPermissionRequests.consumeRequest()

    internal fun consumeNotificationPermissionRequest(): Long? = notificationPermissionChannel.consume()

    fun consumeServiceDispatch(attemptId: Long): Boolean {
        val continuation = continuationFlow.value
        if (continuation?.attemptId != attemptId ||
            continuation.stage != ContinuationStage.DispatchService
        ) return false
        continuationFlow.value = null
        AppLog.logI("[AccelerationContinuation] consume attempt=$attemptId stage=dispatch_service")
        return true
    }

    internal fun consumeVpnPermissionRequest(): AccelerationContinuation? = boostController.consume()

    fun consumeWafGateFailureDialog(): Boolean {
        if (!currentState.pendingWafGateFailureDialog) return false
        updateState(FetchStateAction(3))
        return true
    }

    internal fun continueFetchConfigAfterVpnPermission(continuation: AccelerationContinuation) {
        // Stale continuations are dropped before claiming, so they cannot consume the current
        // attempt's continuation.
        if (!isCurrentAccelerationAttempt(continuation.attemptId)) {
            AppLog.logD("[AccelerationContinuation] ignore fetch config: stale attempt=${continuation.attemptId}")
            return
        }
        // The claim runs under continuationLock, so only one of several callers gets a non-null
        // result and goes on to fetch.
        val claimed = claimFetchConfigContinuation(continuationFlow, continuationLock, continuation)
        if (claimed == null) {
            AppLog.logD("[AccelerationContinuation] ignore duplicate fetch claim attempt=${continuation.attemptId}")
            return
        }
        updateState(FetchStateAction(2))
        val node = claimed.node
        if (node == null) {
            handleAttemptFailedBeforeService(
                AccelerationStartFailure(
                    "missing_confirmed_node",
                    StringUtils.getString(R.string.tv_node_selection_missing, null)!!
                ),
                continuation.attemptId
            )
            return
        }
        // Only a remote config source needs the node's web URL. Other sources may go on without
        // it.
        if (nodeConfigSourceFor(false, false) == NodeConfigSource.REMOTE && node.web_url.isBlank()) {
            handleAttemptFailedBeforeService(
                AccelerationStartFailure(
                    "missing_confirmed_node_web_url",
                    StringUtils.getString(R.string.tv_node_config_identifier_missing, null)!!
                ),
                continuation.attemptId
            )
            return
        }
        setAttemptPhase(continuation.attemptId, AttemptPhase.FetchingConfig)
        AppLog.logI("nodeId=${node.node_id} type=${node.type}")
        fetchNodeConfig(node, continuation.attemptId)
    }

    fun createLocalNodeConfig(context: Context, shared: Shared?, profileName: String, attemptId: Long?) {
        // A null or non-current attempt id is refused, so profile creation always belongs to a
        // live attempt.
        if (attemptId != null && isCurrentAccelerationAttempt(attemptId)) {
            setAttemptPhase(attemptId, AttemptPhase.CreatingProfile)
            launchIo {
                createProfile(context, shared, profileName, attemptId)
            }
            return
        }
        AppLog.logW("[AccelerationAttempt] refuse createProfile: no current attempt")
    }

    override fun createUiState(): NodeUiState = NodeUiState()

    fun currentAccelerationAttemptId(): Long? = currentAttempt?.id

    fun startServiceBudgetIfNeeded(attemptId: Long) {
        if (!isCurrentAccelerationAttempt(attemptId) || !accelerationActive) return
        // A positive deadline means the budget already started for this attempt, so it is never
        // restarted.
        if (deadlineElapsedMs > 0L) return
        // Example: with now = 1,000 ms, the deadline is 16,000 with the extended probe or 11,000
        // without it.
        val budgetMs = if (DeviceCompat.usesExtendedVpnProbe()) 15_000L else 10_000L
        val now = SystemClock.elapsedRealtime()
        elapsedLastMs = now
        deadlineElapsedMs = now + budgetMs
        timingBegin(attemptId, "new_service_start_budget")
        // Replaces any earlier budget timer, so only one probe check is pending.
        fetchNodesJob?.cancel()
        fetchNodesJob = viewModelScope.launch {
            delay(budgetMs)
            // The probe runs only if acceleration is still active and the attempt did not change
            // during the wait.
            if (accelerationActive && isCurrentAccelerationAttempt(attemptId)) {
                runConnectivityProbeIfNeeded()
            }
        }
        AppLog.logD("event=start budgetMs=$budgetMs")
    }

    fun describeAccelerationAttemptState(): String {
        val attemptId = currentAttempt?.id
        val phase = activeAttemptState
        return "active=$attemptId phase=$phase"
    }

    fun discardOrphanedPreServiceAttemptOnPageExit() {
        val preServiceAttempt = currentAttempt ?: return
        accelerationManager.discardOrphanedPreServiceAttemptAsync(
            gamePackageName = preServiceAttempt.gamePackageName,
            reason = "page_exit_orphaned_pre_service"
        )
    }

    fun runConnectivityProbeIfNeeded() {
        if (!disposed || !accelerationActive) return
        if (connectJob?.isActive == true) return
        // The flag is reset here, so later calls return early until it is set true again.
        disposed = false
        setConfigStage(ConfigStage.CONNECT_NODE)
        updateState(FetchStateAction(11))
        if (!accelerationActive) return
        val attemptId = currentAttempt?.id
        if (attemptId == null || !isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logW("[Probe] refuse: no current acceleration attempt")
            return
        }
        // A single state snapshot is used so the package checks below all see the same values.
        val currentState = currentState
        val requestedPackage = currentState.gamePackageName
        val activePackage = AppPrefs.nodeAccelerationSession
        // No probe is needed when a saved session already covers the requested package.
        if (activePackage != null &&
            requestedPackage != null &&
            requestedPackage.isNotBlank() &&
            activePackage.gamePackageName == requestedPackage
        ) {
            AppLog.logD("[Probe] skip runVpnConnectivityProbe: session already active")
            return
        }
        // The counter is read before launch, so each probe carries its own sequence number.
        val probeCount = ++retryCount
        connectJob?.cancel()
        connectJob = viewModelScope.launch(Dispatchers.IO) {
            runVpnConnectivityProbe(attemptId, probeCount)
        }
    }

    fun executePendingGameSwitch() {
        val request = currentState.gameSwitchRequest ?: return
        // Prevents a second switch while one is running or already marked pending.
        if (gameSwitchJob?.isActive == true || currentState.isGameSwitchPending) return
        updateState(FetchStateAction(8))
        gameSwitchJob = viewModelScope.launch {
            accelerationManager.switchActiveGameToPackage(
                packageName = request.targetPackageName,
                reason = GameSwitchApplyReason.HomeGameSelected
            )
        }
    }
}
