/*
 * Drives one game's VPN acceleration from the accelerate tap to the stop. An attempt is begun with
 * the acceleration manager and a node is confirmed. A single pending continuation in
 * accelerationContinuationFlow then walks through the notification, installed-apps and VPN
 * permissions; the node config is prepared, a local profile is written, the service is dispatched,
 * and a probe after the engine starts saves the session. Steps of the flow check
 * isCurrentAccelerationAttempt, which needs the local currentAttempt and the manager to agree on
 * the id, so callbacks of an older attempt are dropped. Service status callbacks pass a chain of
 * guards in processVpnServiceStatus before handleStatusChange acts on them, and stops are ordered
 * by generation numbers that beginStopTransaction publishes and the teardown coroutines compare
 * with currentGeneration.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.repository.GameRepository
import com.zalsavex.app.data.repository.LocalNodeConfigSample
import com.zalsavex.app.data.repository.NodeConfigRuntimeSnapshot
import com.zalsavex.app.data.repository.NodeRepository
import com.zalsavex.app.data.repository.UserRepository
import com.zalsavex.app.database.Profile
import com.zalsavex.app.database.ProfileManager
import com.zalsavex.app.database.TypedProfile
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import com.zalsavex.app.background.ReportNodeAccelerateWorker
import com.zalsavex.app.background.ReportStateWorker
import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.data.repository.NodeConfigSource
import com.zalsavex.app.data.repository.NodeTrafficRegion
import com.zalsavex.app.data.repository.ValidatedNodeConfig
import com.zalsavex.app.data.repository.NodeConfigSourceKt.nodeTrafficRegion
import io.nekohasekai.libbox.Libbox
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import com.zalsavex.app.data.entity.NodeEntity
import com.zalsavex.app.database.Settings
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import com.zalsavex.app.data.entity.allNodes
import com.zalsavex.app.data.entity.hasSelectableNodes
import com.zalsavex.app.data.repository.testAllNodesLatency
import com.zalsavex.app.background.BoxService
import com.zalsavex.app.data.entity.locationLabel
import com.zalsavex.app.data.repository.NodeConfigSourceKt.nodeConfigSourceFor
import unnamed.AppLog.logD
import unnamed.AppLog.logE
import unnamed.AppLog.logW
import unnamed.Connection2 as ServiceCommandClient
import io.nekohasekai.libbox.LogEntry
import kotlinx.coroutines.CoroutineStart
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.nekohasekai.libbox.ConnectionEvents
import io.nekohasekai.libbox.StatusMessage
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asStateFlow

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
// This file shows a part of the VPN acceleration controller: its nested value types and the
// teardown, stop-state and notification-stop flows. Members it uses that other parts declare:
//   fun finishActiveAttempt(attemptId: Long, reason: String)
//   fun finishCurrentAttempt(reason: String)
//   fun clearAttemptState(attemptId: Long)
//   suspend fun reportNodeAcceleration(session: NodeAccelerationSession)
//   fun onNotificationStop(generation: Long, gamePackageName: String)
//   fun clearServiceJobs()
//   fun refreshVpnOwnership(reason: String)
//   fun stopBoostUiImmediately(flag: Boolean)
@HiltViewModel
class VpnAccelerationController @Inject internal constructor(
    val nodeRepository: NodeRepository,
    val gameRepository: GameRepository,
    val userRepository: UserRepository,
    internal val accelerationManager: AccelerationController,
    val continuationStore: AccelerationController2,
    @ApplicationContext val context: Context,
) : BaseViewModel<NodeUiState>(), AccelerationListener {

    private var attemptJob: Job? = null
    private var nodesLoaded: Boolean = false
    private var pendingAutoStart: Boolean = false
    /**
     * Elapsed-realtime deadline read by executeVpnProbe together with probeDeadlineAt; 0 means no
     * deadline, and the earlier positive one of the two bounds the probe.
     */
    private var speedUpDeadlineAt: Long = 0L
    private var speedUpStartedAt: Long = 0L
    private var elapsedTickerJob: Job? = null
    private var fetchNodesJob: Job? = null
    /**
     * Attempt whose total speed-up timeout job (probeJob2) is armed; onSpeedUpWaitingDialogShown
     * uses it to avoid re-arming for the same attempt, and cancelSpeedUpTimeout resets it to null.
     */
    private var pendingAttemptId: Long? = null
    private var probeDeadlineAt: Long = 0L
    @Volatile
    private var vpnStarting: Boolean = false
    private var speedUpTimeoutJob: Job? = null
    @Volatile
    private var stopRequested: Boolean = false
    @Volatile
    private var stopRequestedAt: Long = 0L
    private var configJob: Job? = null
    private var preflightJob: Job? = null
    private var vpnProbeJob: Job? = null
    private var udpProbeJob: Job? = null
    private var gameSwitchJob: Job? = null
    /**
     * Counts connectivity probe launches; each launch takes the incremented value as its probe
     * generation, so isCurrentVpnProbe rejects a probe coroutine once a newer one has started.
     */
    private var retryCount: Int = 0
    @Volatile
    private var activeAttempt: AccelerationAttempt? = null
    @Volatile
    private var activeAttemptSession: AccelerationAttempt? = null
    private var lastAttemptId: Long? = null
    @Volatile
    private var activeTracer: AccelerationTiming? = null
    @Volatile
    private var pendingSelection: Shared? = null
    @Volatile
    private var vpnStartedAt: Long = 0L
    private var lastFetchAt: Long = 0L
    private var gameIdentity: GameIdentity? = null
    private var gamePackageName: String? = null
    private var sharedNode: Shared? = null
    @Volatile
    internal var vpnConnected: Boolean = false
    @Volatile
    private var vpnConnectedAt: Long = 0L
    private var trafficUp: Long = 0L
    private var trafficDown: Long = 0L
    private var lastTrafficUp: Long = 0L
    private var lastTrafficDown: Long = 0L
    /**
     * Wall-clock time of the last stop report, copied from a prepared game switch result; 0 means
     * none, and awaitFetchNodesDelayIfRecentStopReport waits only while it is under a second old.
     */
    @Volatile
    private var stopReportRequestedAtMillis: Long = 0L
    private var autoReconnect: Boolean = false
    private var statusJob: Job? = null
    @Volatile
    private var serviceBound: Boolean = false
    @Volatile
    private var nodeConfigSnapshot: NodeConfigRuntimeSnapshot? = null
    @Volatile
    private var accelerationSession: NodeAccelerationSession? = null
    @Volatile
    private var trafficJob: Job? = null
    internal var boostPanelRefreshJob: Job? = null

    /**
     * Latest service status as the controller resolves it; the init collector copies each emitted
     * value into NodeUiState.serviceStatus, so emitting here also updates the page.
     */
    internal val serviceStatus = MutableStateFlow(ServiceState.Stopped)

    private val attemptCounter = AtomicLong(0L)
    /**
     * Bumped by each fetchGameDetail call; loadGameDetail drops a result whose generation is no
     * longer the latest one.
     */
    internal val generationCounter = AtomicLong(0L)
    /**
     * Fixed to TARGET_ONLY, so the checks against ALL_APPS in prepareAndPublishNodeConfig pass and
     * the browser and googlePlayPackages lookups can run.
     */
    private val requestedScopeMode: ScopeMode = ScopeMode.TARGET_ONLY
    /**
     * Loader that builds and validates the node config for prepareAndPublishNodeConfig, backed by
     * the node repository.
     */
    private val appStateStore = NodeConfigLoader(nodeRepository)
    private val attemptLock = Any()
    private val _pendingEvent = MutableStateFlow<Any?>(null)
    val pendingEvent: StateFlow<Any?> = _pendingEvent
    private val probeStateLock = Any()
    internal val boostPanelSyncMutex = Mutex()
    private val boostPanelLock = Any()

    companion object {
        val SAMPLE_CONFIG = LocalNodeConfigSample.SS_OVERSEAS_NEW
    }

    /**
     * Command client for status, clash mode and groups updates, with this controller as its
     * listener; it is connected only while the app is in the foreground and disconnected by the
     * stop, release and game-switch paths.
     */
    private val statusRouter: ServiceCommandClient = ServiceCommandClient(
        scope = viewModelScope,
        modes = listOf(
            ServiceMode.Status,
            ServiceMode.ClashMode,
            ServiceMode.Groups,
        ),
        listener = this,
    )

    /**
     * Four collectors run for the view model's life: the manager's attempt mirror, the copy of
     * serviceStatus into UI state, the foreground game as gameIdentity, and the notification stop
     * state.
     */
    init {
        launch { accelerationManager.accelerationAttemptState.collect { activeAttempt = it } }
        launch { serviceStatus.collect { status -> updateState { copy(serviceStatus = status) } } }
        launch { gameRepository.foregroundGame.collect { gameIdentity = it } }
        launch { collectNotificationStopState() }
    }

    /**
     * Example: a stop report 300 ms ago gives sinceMs 300 and a 500 ms delay before nodes are
     * fetched; a report 1200 ms ago, or a negative gap after the wall clock moved back, gives no
     * delay, and a zero timestamp skips the check.
     */
    internal suspend fun awaitFetchNodesDelayIfRecentStopReport() {
        val requestedAt = stopReportRequestedAtMillis
        if (requestedAt > 0L) {
            val sinceMs = System.currentTimeMillis() - requestedAt
            // Give a stop report that was sent less than a second ago time to land first.
            if (0L <= sinceMs && sinceMs < 1000L) {
                logD("[FetchNodes] delay 500ms (stop report ${sinceMs}ms ago)")
                delay(500L)
            }
        }
    }

    /**
     * Writes the prepared config JSON to a new file under filesDir/configs, registers a local
     * profile pointing at it and stores the profile as createdProfile in UI state, where
     * startServiceAndGetProfileId takes its id and the rollback and stop paths find it for
     * deletion. Stage timing is recorded only while the attempt's tracer is current, and write or
     * create failures propagate to the caller.
     */
    internal suspend fun createLocalProfile(
        context: Context,
        shared: Shared?,
        content: String,
        attemptId: Long,
    ): Profile? {
        val tracer = timingForAttempt(attemptId)
        val typedProfile = TypedProfile()
        typedProfile.type = TypedProfile.Type.Local
        val webUrl = shared?.web_url
        // Profile name: the web url with its dots removed when the node has one, e.g. a.b.c gives
        // abc; otherwise the connect host followed by the node id, each rendered as null by the
        // string template when shared is null.
        val name = if (shared != null && webUrl != null) {
            webUrl.replace(".", "")
        } else {
            "${shared?.connect_host}${shared?.node_id}"
        }
        val profile = Profile(name = name, typed = typedProfile)
        profile.userOrder = ProfileManager.nextOrder()
        // The file id and the profile's order come from the profile manager, so each config gets
        // its own file name, e.g. id 7 gives configs/7.json.
        val fileId = ProfileManager.nextFileID()
        val configDirectory = File(context.filesDir, "configs")
        configDirectory.mkdirs()
        val configFile = File(configDirectory, "$fileId.json")
        // The path is set on the typed profile before the write, so a rollback that reads
        // createdProfile can find and delete the file even if a later step fails.
        typedProfile.path = configFile.path

        // With a tracer the write is timed as profile_file_write, and a cancellation or other
        // error is tagged in the timing before it is rethrown.
        if (tracer != null) {
            tracer.begin("profile_file_write")
            try {
                configFile.writeText(content)
            } catch (e: CancellationException) {
                tracer.end("profile_file_write", "cancelled")
                throw e
            } catch (e: Throwable) {
                tracer.end("profile_file_write", "error=" + e.javaClass.simpleName)
                throw e
            } finally {
                tracer.end("profile_file_write")
            }
        } else {
            configFile.writeText(content)
        }

        // The database insert is timed the same way, as room_profile_create, when a tracer exists.
        val traced = if (tracer != null) {
            tracer.begin("room_profile_create")
            try {
                ProfileManager.create(profile, true)
            } catch (e: CancellationException) {
                tracer.end("room_profile_create", "cancelled")
                throw e
            } catch (e: Throwable) {
                tracer.end("room_profile_create", "error=" + e.javaClass.simpleName)
                throw e
            } finally {
                tracer.end("room_profile_create")
            }
        } else {
            null
        }
        // Without a result from the traced attempt, create the profile once more untraced.
        val created = traced ?: ProfileManager.create(profile, true)
        updateState { copy(createdProfile = created) }
        return created
    }

    /**
     * Waits until the libbox engine reports a start time for this attempt, then runs the
     * post-start probe with the time that is left. Example: both deadlines 0 gives no deadline and
     * the default 10 s budget (15 s with the extended probe); a deadline 2000 ms ahead gives 2000;
     * a deadline already passed gives 0. Returns null when the engine did not start within the
     * budget or the attempt went stale.
     */
    internal suspend fun executeVpnProbe(attemptId: Long, request: PreparedVpnProbe): ProbeResult? {
        val startedAt = awaitVpnStartedAt(attemptId) ?: return null
        val deadline = earliestProbeDeadline(speedUpDeadlineAt, probeDeadlineAt)
        val remainingMs = if (deadline != null) {
            val left = deadline - SystemClock.elapsedRealtime()
            if (left < 0L) 0L else left
        } else {
            defaultProbeBudgetMs()
        }
        vpnStartedAt = startedAt
        return VpnProbe.probeAfterVpnStarted(
            scope = viewModelScope,
            isVpnRunning = { isCurrentAccelerationAttempt(attemptId) && isVpnActuallyRunning() },
            requireProxyProbe = request.nodePreflightPassed,
            outboundTag = request.proxyOutboundTag.orEmpty(),
            attemptId = attemptId,
            startupTimeoutMillis = remainingMs,
            attemptDeadlineMillis = deadline,
            extendedProbe = request.extendedProbe,
            probeLabel = request.urlTestGroupTag,
            dnsServers = request.region.tcpProbeHosts,
        )
    }

    /**
     * Maps a config preparation error to a start failure: a ConfigPreparationException carries its
     * own failure, a waf verification error gets the Dialog presentation with an empty message,
     * and anything else gets the generic fetch-failed message.
     */
    internal fun handleConfigPreparationFailure(attemptId: Long, e: Exception) {
        if (e is ConfigPreparationException) {
            handleAccelerationFailure(e.failure, attemptId)
            return
        }
        if (e is WafVerificationException) {
            handleAccelerationFailure(
                AccelerationFailure("waf_gate_verification_failed", "", e, UserFailurePresentation.Dialog),
                attemptId,
            )
            return
        }
        handleAccelerationFailure(
            AccelerationFailure(
                "fetch_config_unexpected_failed",
                ResourceStrings.getString(R.string.tv_node_config_fetch_failed, null)!!,
                e,
            ),
            attemptId,
        )
    }

    /**
     * Applies the outcome of a game switch. Only a prepared attempt that is still current while
     * the page still shows the target package restarts the flow and returns true; every other
     * outcome leaves a message or the external-VPN flag in UI state for the page and returns
     * false.
     */
    internal fun handleGameSwitchResult(request: GameSwitchRequest, result: SwitchState): Boolean {
        return when (result) {
            is PreparedAttempt -> {
                val attempt = result.attempt
                if (currentState.gamePackageName == request.targetPackageName &&
                    accelerationManager.isAccelerationAttemptCurrent(attempt.id)
                ) {
                    // Probes, ticker, panel polling and the status client belong to the previous
                    // game, so they stop before the attempt is restarted.
                    cancelProbeJobs()
                    stopElapsedTicker()
                    stopBoostPanelRefresh()
                    statusRouter.disconnect()
                    // Lets the node fetch that follows wait for the previous game's stop report
                    // (see awaitFetchNodesDelayIfRecentStopReport).
                    stopReportRequestedAtMillis = result.stopReportRequestedAtMillis
                    val nextAttemptId = restartAttempt(attempt, SystemClock.elapsedRealtime())
                    updateState { copy(isGameSwitchPending = false) }
                    // Node lists are forced to reload for the new attempt id.
                    fetchNodes(true, nextAttemptId)
                    true
                } else {
                    // The page moved on to another game, so the prepared attempt is finished at
                    // the manager and not reused.
                    accelerationManager.finishAccelerationAttempt(attempt.id, "switch_target_changed")
                    updateState { copy(pendingGameSwitchMessage = context.getString(R.string.acceleration_switch_changed)) }
                    false
                }
            }
            is ExternalVpnState -> {
                updateState { copy(pendingGameSwitchExternalVpn = true) }
                false
            }
            SwitchRejected -> {
                updateState { copy(pendingGameSwitchMessage = context.getString(R.string.acceleration_switch_changed)) }
                false
            }
            QueuedMarker -> {
                updateState { copy(pendingGameSwitchMessage = context.getString(R.string.acceleration_switch_stop_timeout)) }
                false
            }
            PreparedAttemptMarker -> {
                updateState { copy(pendingGameSwitchMessage = context.getString(R.string.acceleration_switch_stop_failed)) }
                false
            }
        }
    }

    /**
     * Routes the notification stop state: Stopping marks the stop UI, UiReady runs the UI cleanup,
     * Stopped is only logged and Idle does nothing.
     */
    internal suspend fun handleNotificationStopState(state: NotificationStopState) {
        when (state) {
            is NotificationStopState.Stopping -> onNotificationStop(state.generation, state.gamePackageName.orEmpty())
            is NotificationStopState.UiReady -> return handleNotificationStop(state)
            is NotificationStopState.Stopped -> logD(
                "[NotificationStop] cleanup finished generation=" + state.generation
            )
            NotificationStopState.Idle -> Unit
        }
    }

    /**
     * Fires from the total speed-up timeout and acts only while the same attempt is current and
     * the waiting view shows. The message is parked for consumeConnectionTimeoutMessage and the
     * attempt is torn down; the logged elapsedMs is the configured budget of 10 s or 15 s, not a
     * measured time.
     */
    internal fun handleSpeedUpTotalTimeout(attemptId: Long) {
        if (isCurrentAccelerationAttempt(attemptId) && currentState.isSpeedUpWaiting) {
            val message = ResourceStrings.getString(R.string.tv_node_connection_timeout, null)
            val elapsedMs = if (EmulatorDetector.INSTANCE.usesExtendedVpnProbe()) 15000L else 10000L
            val speedUpWaitingPhase = currentState.speedUpWaitingPhase
            logE("[SpeedUp] total timeout attempt=$attemptId elapsedMs=$elapsedMs phase=$speedUpWaitingPhase")
            updateState { copy(pendingConnectionTimeoutMessage = message) }
            onSpeedUpFailed(message!!)
        }
    }

    private var configPreparationStarted = false
    private var vpnProbeActive = false
    internal var connectStartElapsed = 0L
    private var lastStopRequestedAt = 0L
    @Volatile private var stopInProgress = false
    private var stopTransactionJob: Job? = null
    @Volatile private var serviceDispatchRequested = false
    @Volatile private var lastServiceStartedAt = 0L
    private var serviceStatusJob: Job? = null
    private var vpnProbeGeneration = 0
    /**
     * The attempt this controller runs; set by beginAccelerationAttempt and cleared when the
     * attempt finishes, and isCurrentAccelerationAttempt compares its id with the manager's.
     */
    @Volatile private var currentAttempt: AccelerationAttempt? = null
    private var confirmedGameSwitchAttemptId: Long? = null
    @Volatile private var configReadyAt = 0L
    private var lastHandledResumeId = 0L
    /**
     * One-shot node for saveAccelerationSession; it is cleared after the save, by clearServiceJobs
     * and by the stop and denial paths.
     */
    internal var sharedConfig: Shared? = null
    private var boostPanelVisible = false
    /**
     * Set while a VPN start waits to be confirmed; the probe success, markStopped and a Stopped
     * during a visible stop clear it.
     */
    @Volatile private var vpnStartPending = false
    /**
     * Guards reads and writes of boostPanelJob between the refresh and stop calls.
     */
    private val stateLock = Any()
    private val continuationFlow get() = accelerationContinuationFlow
    private val sessionLock = Any()

    /**
     * Completes the attempt after the probe succeeded: the session is saved with the engine's
     * start time, the state-report workers are queued, the waiting view closes and the elapsed
     * ticker and panel start. If the session cannot be saved the attempt is torn down instead of
     * shown as running.
     */
    internal suspend fun handleVpnProbeSuccess(
        attemptId: Long,
        probe: PreparedVpnProbe,
        success: ProbeResult.Success,
    ) {
        val scope = probe.scope
        val extendedProbe = probe.extendedProbe
        vpnStartPending = false
        val elapsedSinceConnectMs =
            if (connectStartElapsed > 0L) SystemClock.elapsedRealtime() - connectStartElapsed else -1L
        val targetMs = if (extendedProbe) 15000L else 10000L
        AppLog.logI("targetMs=$targetMs extended=$extendedProbe")
        // Fall back to the current time when the libbox command client cannot be reached.
        val startedAt = runCatching { Libbox.newStandaloneCommandClient().startedAt }
            .getOrDefault(System.currentTimeMillis())
        // The libbox call above can take time, so the attempt and coroutine are checked again
        // before any state is written.
        if (!isCurrentAccelerationAttempt(attemptId) || !coroutineContext.isActive) {
            return
        }
        val tracer = timingForAttempt(attemptId)
        val saved = if (tracer != null) {
            tracer.begin("session_saved")
            try {
                saveAccelerationSession(attemptId, startedAt)
            } catch (e: CancellationException) {
                tracer.end("session_saved", "cancelled")
                throw e
            } catch (e: Throwable) {
                tracer.end("session_saved", "error=" + e.javaClass.simpleName)
                throw e
            } finally {
                tracer.end("session_saved")
            }
        } else {
            saveAccelerationSession(attemptId, startedAt)
        }
        // saveAccelerationSession returns false when the node or game package is missing; without
        // a saved session the attempt is torn down.
        if (!saved) {
            teardownAcceleration(ResourceStrings.s(R.string.tv_node_probe_vpn_start_failed, "session"))
            return
        }
        if (scope != null && scope.hasTunnelPunch()) {
            PhysicalNetworkBinder.bindToPhysicalNetwork()
        }
        notifyAccelerationState(attemptId, "success")
        ReportStateWorker.enqueue(context)
        ReportNodeAccelerateWorker.enqueue(context)
        finishVpnProbe()
        startElapsedTicker()
        if (boostPanelVisible) {
            startBoostPanelRefresh(ServiceState.Started)
        }
        launchIo { recordProbeSuccess(success) }
        sendEvent(UiEvent.ShowToast(ResourceStrings.s(R.string.tv_node_probe_success, null)))
    }

    /**
     * True only for the probe generation runConnectivityProbeIfNeeded started last, while a probe
     * is active and the attempt is current; cancelProbeJobs and finishVpnProbe clear
     * vpnProbeActive.
     */
    internal fun isCurrentVpnProbe(attemptId: Long, probeGeneration: Int): Boolean {
        return vpnProbeActive && probeGeneration == vpnProbeGeneration && isCurrentAccelerationAttempt(attemptId)
    }

    /**
     * Asks libbox for the engine's start time on the IO dispatcher; a positive value means
     * running, and any failure to reach the command server counts as not running.
     */
    private suspend fun isVpnActuallyRunning(): Boolean = withContext(Dispatchers.IO) {
        runCatching { Libbox.newStandaloneCommandClient().startedAt > 0L }.getOrDefault(false)
    }

    /**
     * Builds the runtime config for the confirmed node and parks the attempt at the service VPN
     * permission step. It checks the game package, derives the traffic region and per-app scope,
     * runs the loader with progress and staleness callbacks, records the config snapshot and UI
     * fields, and finally posts the AwaitVpnPermissionForService continuation. A stale attempt
     * throws CancellationException so the calling coroutine ends as cancelled rather than failed.
     */
    internal suspend fun prepareAndPublishNodeConfig(
        shared: Shared,
        attemptId: Long,
        source: NodeConfigSource,
    ) {
        if (!isCurrentAccelerationAttempt(attemptId)) {
            throw CancellationException("stale acceleration attempt")
        }
        // Resets per-config state: no ready time, no armed total speed-up timeout, and probe
        // generation back to 0.
        configPreparationStarted = true
        configReadyAt = 0L
        cancelSpeedUpTimeout()
        vpnProbeGeneration = 0
        shared.node_id
        shared.type
        AppLog.logI("hasWebUrl=" + !shared.web_url.isBlank())
        updateState { copy(selectedNode = shared) }
        // The game package comes from the attempt itself, not from the page, so the package the
        // attempt was begun for is used even if the page state changed since.
        val gamePackage = currentAttempt
            ?.takeIf { it.id == attemptId }
            ?.gamePackageName
            ?.trim()
            ?: ""
        if (gamePackage.isBlank()) {
            handleAttemptFailedBeforeService(
                AccelerationStartFailure(
                    "missing_game_package_before_config",
                    ResourceStrings.s(R.string.tv_game_package_required, null),
                ),
                attemptId,
            )
            return
        }
        // A node from a group list is tied to one package and must match the attempt's game after
        // trimming; e.g. package_name " pkg.a " passes for game pkg.a, while pkg.b fails the
        // attempt.
        if (shared.source == "group" && shared.package_name.trim() != gamePackage) {
            handleAttemptFailedBeforeService(
                AccelerationStartFailure(
                    "group_node_package_mismatch",
                    ResourceStrings.s(R.string.tv_node_config_fetch_failed, null),
                ),
                attemptId,
            )
            return
        }
        val identity = currentState.gameIdentity().copy(gamePackage)
        gameIdentity = identity
        // The region decides whether googlePlayPackages join the scope and later supplies the
        // probe hosts that executeVpnProbe passes on.
        val region = nodeTrafficRegion(source, SAMPLE_CONFIG, shared.country_name)
        var googlePlayPackages: Set<String> = emptySet()
        // Browser packages enter the scope only when the installed-apps permission tracker allows
        // reading them for this attempt; a failed query leaves the set empty and is logged.
        val browserPackages: Set<String> =
            if (requestedScopeMode != ScopeMode.ALL_APPS && accelerationController.canReadBrowsers(attemptId)) {
                runCatching { installedBrowserPackages(context.packageManager) }
                    .onFailure {
                        AppLog.logW(
                            "[PerAppVPN] unable to enumerate installed browsers; domain-routing scope is empty",
                            it,
                        )
                    }
                    .getOrDefault(emptySet())
            } else {
                emptySet()
            }
        if (region == NodeTrafficRegion.OVERSEAS && requestedScopeMode != ScopeMode.ALL_APPS) {
            val resolution = GooglePlayScopeResolver.resolve(context.packageManager)
            AppLog.logI(
                "[GooglePlayScope] attempt=$attemptId installed=" +
                    resolution.packages.joinToString(",") +
                    " missing=" + resolution.missingPackages.joinToString(",")
            )
            googlePlayPackages = resolution.packages
        }
        val scope = buildAccelerationScopeSnapshot(
            attemptId,
            requestedScopeMode,
            context.packageName,
            gamePackage,
            browserPackages,
            googlePlayPackages,
        )
        // Replaces any scope already stored for this attempt; accelerationScopeFor later hands it
        // out only for this attempt id.
        discardAccelerationScope(attemptId)
        accelerationScope = scope
        // The loader reports each stage through publishConfigPreparationProgress and calls
        // requireCurrentAttempt as its staleness check, so a stale attempt stops it with
        // CancellationException.
        val prepared = appStateStore.prepare(
            NodeConfigPreparationRequest(shared, source, SAMPLE_CONFIG, scope, timingForAttempt(attemptId), identity),
            { stage -> publishConfigPreparationProgress(attemptId, stage) },
            { requireCurrentAttempt(attemptId) },
        )
        val config: ValidatedNodeConfig = prepared
        // nodePreflightPassed is recorded as true here, which makes prepareVpnProbe ask the probe
        // for the proxy check.
        nodeConfigSnapshot = NodeConfigRuntimeSnapshot(attemptId, source, config.endpoint, true, region)
        updateState { copy(configContent = config.formattedJson, proxyOutboundTag = config.proxyOutboundTag, urlTestGroupTag = config.urlTestGroupTag) }
        AppLog.logI("[FetchConfig] complete attempt=$attemptId stage=await_vpn_service")
        // The attempt is checked again after the suspending prepare before the permission
        // continuation is posted.
        if (isCurrentAccelerationAttempt(attemptId)) {
            setAttemptPhase(attemptId, AttemptPhase.AwaitingServiceVpnPermission)
            continuationFlow.value =
                AccelerationContinuation(attemptId, ContinuationStage.AwaitVpnPermissionForService)
            updateState { copy(isSystemPermissionPending = true) }
            AppLog.logI("[AccelerationContinuation] create attempt=$attemptId stage=await_vpn_service")
        }
    }

    /**
     * Collects the probe inputs from state: config snapshot and scope are used only when they
     * belong to this attempt, preflight counts only with a snapshot, and the region falls back to
     * DOMESTIC without one.
     */
    internal fun prepareVpnProbe(attemptId: Long): PreparedVpnProbe {
        val snapshot = nodeConfigSnapshot?.takeIf { it.attemptId == attemptId }
        val scope = accelerationScopeFor(attemptId)
        val proxyOutboundTag = currentState.proxyOutboundTag
        val usesExtendedVpnProbe = EmulatorDetector.INSTANCE.usesExtendedVpnProbe()
        val preflightPassed = snapshot != null && snapshot.nodePreflightPassed
        val urlTestGroupTag = currentState.urlTestGroupTag
        val mode = scope?.mode
        AppLog.logI(
            "[Probe] attempt=$attemptId preflight=$preflightPassed" +
                " proxyOutboundTag=$proxyOutboundTag urlTestGroupTag=$urlTestGroupTag" +
                " extended=$usesExtendedVpnProbe scope=$mode"
        )
        return PreparedVpnProbe(
            scope,
            snapshot != null && snapshot.nodePreflightPassed,
            currentState.urlTestGroupTag,
            proxyOutboundTag,
            usesExtendedVpnProbe,
            snapshot?.region ?: NodeTrafficRegion.DOMESTIC,
        )
    }

    /**
     * Maps the failure kind by enum position: positions 0 and 1 share the start-timeout message,
     * while 2 and 3 each have their own message.
     */
    internal fun probeFailureMessage(failure: ProbeResult.Failure): String {
        return when (failure.kind.ordinal) {
            0, 1 -> ResourceStrings.s(R.string.tv_node_probe_vpn_start_timeout, null)
            2 -> ResourceStrings.s(R.string.tv_node_probe_vpn_not_active, null)
            3 -> ResourceStrings.s(R.string.tv_node_probe_node_unavailable, null)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Entry for a service status callback. Guards run in a fixed order and the first that claims
     * the status ends processing: forwarding only during a game switch or a foreign attempt, the
     * notification stop, startup grace, a visible stop UI, silent failure cleanup and stale
     * Stopped callbacks. A status that passes them all is emitted, may open an animated stop
     * transaction, and goes to handleStatusChange and the boost panel.
     */
    suspend fun processVpnServiceStatus(status: ServiceState) {
        var forwardOnly = currentState.isGameSwitchPending || continuationStore.gameSwitchInProgress.value
        // A Stopped while the manager holds another attempt, or while this controller has none,
        // belongs to that other attempt and is only forwarded; e.g. manager attempt 8 and local
        // attempt 7 gives forwardOnly true.
        if (!forwardOnly && status == ServiceState.Stopped) {
            val activeAttempt = accelerationManager.activeAccelerationAttempt
            if (activeAttempt != null) {
                val attempt = currentAttempt
                forwardOnly = attempt == null || activeAttempt.id != attempt.id
            }
        }
        if (forwardOnly) {
            // A game switch or another attempt owns the service; only forward the status.
            serviceStatus.emit(status)
            updateState { copy(serviceStatus = status) }
            return
        }
        if (handleNotificationStopStatus(status)) {
            return
        }
        if (ignoreStoppedDuringStartup(status)) {
            return
        }
        // A Started while a stop UI is showing and no attempt runs is dropped, so the page does
        // not flip back to accelerating during the stop.
        if (status == ServiceState.Started && currentState.stopUiPhase != StopUiPhase.Idle && currentAttempt == null) {
            val stopUiPhase = currentState.stopUiPhase
            AppLog.logD("generation=" + currentState.stopUiGeneration)
            stopUiPhase.toString()
            return
        }
        // During a visible stop a Stopped only clears the pending start; the stop flow that owns
        // the UI finishes the rest.
        if (status == ServiceState.Stopped && currentState.stopUiPhase != StopUiPhase.Idle) {
            vpnStartPending = false
            val stopUiPhase = currentState.stopUiPhase
            AppLog.logD("generation=" + currentState.stopUiGeneration)
            stopUiPhase.toString()
            return
        }
        if (handleSilentFailureStopped(status)) {
            return
        }
        if (ignoreStaleStopped(status)) {
            return
        }
        // A Stopped that survives the guards begins an animated stop; if one already runs,
        // beginStopTransaction returns null and the status is still passed on below.
        if (status == ServiceState.Stopped) {
            beginStopTransaction("service_stopped_callback", AnimatedStopState.AnimatedStop)
        }
        serviceStatus.emit(status)
        updateState { copy(serviceStatus = status) }
        handleStatusChange(status)
        updateBoostPanel()
    }

    /**
     * Maps loader stages by enum position to attempt phases and progress steps: 0 begins the waf
     * gate, 1 marks it passed, 2 begins the config fetch, 3 completes the tunnel step, which moves
     * the waiting view to CONNECT_NODE.
     */
    private fun publishConfigPreparationProgress(attemptId: Long, stage: ConfigState) {
        when (stage.ordinal) {
            0 -> {
                setAttemptPhase(attemptId, AttemptPhase.VerifyingWafGate)
                beginProgressStep(ProgressStep.WAF_GATE)
            }
            1 -> completeProgressStep(ProgressStep.WAF_GATE_PASSED)
            2 -> {
                setAttemptPhase(attemptId, AttemptPhase.FetchingConfig)
                beginProgressStep(ProgressStep.FETCH_CONFIG)
            }
            3 -> completeProgressStep(ProgressStep.TUNNEL)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Posts the DispatchService continuation for the page; consumeServiceDispatch takes it once
     * for the same attempt.
     */
    internal fun requestServiceDispatch(attemptId: Long) {
        if (!isCurrentAccelerationAttempt(attemptId)) {
            return
        }
        setAttemptPhase(attemptId, AttemptPhase.AwaitingServiceDispatch)
        continuationFlow.value = AccelerationContinuation(attemptId, ContinuationStage.DispatchService)
        AppLog.logI("[AccelerationContinuation] create attempt=$attemptId stage=dispatch_service")
    }

    /**
     * Puts a saved session back on the panel: UI state, start time, elapsed ticker and a panel
     * refresh.
     */
    private suspend fun restoreBoostPanelFromSession(session: NodeAccelerationSession) {
        updateState { copy(accelerationSession = session) }
        applySessionToBoostPanel(session)
        refreshBoostPanel()
    }

    internal fun shouldShowBoostPanelForPage(state: ServiceState, page: String): Boolean {
        return accelerationManager.shouldShowBoostPanel(state, page)
    }

    /**
     * Asks the state policy whether a foreground resume needs no reconcile, passing the last
     * handled resume id, the manager's attempt id and the local flow flags; a skip is only logged.
     */
    internal fun shouldSkipForegroundReconcile(snapshot: ForegroundReconcileSnapshot, page: String): Boolean {
        val activeAttempt = accelerationManager.activeAccelerationAttempt
        val accelerationFlowActive = isAccelerationFlowActive()
        val shouldSkip = shouldSkipForegroundReconcileByState(
            snapshot,
            ForegroundReconcileState(
                lastHandledResumeId,
                activeAttempt?.id,
                accelerationFlowActive,
                currentState.isSpeedUpWaiting,
                currentState.isStopTeardown,
            ),
        )
        if (shouldSkip) {
            snapshot.resumeId
            snapshot.observedAttemptId
            activeAttempt?.id
            AppLog.logD("waiting=" + currentState.isSpeedUpWaiting + " stop=" + currentState.isStopTeardown)
        }
        return shouldSkip
    }

    /**
     * True from startAccelerationWaitingTimeout until the attempt ends; teardownAcceleration acts
     * only while this or accelerationActive is set.
     */
    private var attemptStarted = false

    private var accelerationActive = false

    /**
     * Elapsed-realtime end of the service start budget; 0 while no budget runs, and
     * startServiceBudgetIfNeeded starts one only then.
     */
    private var deadlineElapsedMs: Long = 0L

    private var elapsedLastMs: Long = 0L

    internal var probeJob: Job? = null

    private var lastEventAt: Long = 0L

    /**
     * Drain flags: accelerationSucceeded true means the wait for the previous service to release
     * is pending; markGenerationActivated sets it false and accelerationFailed true once the
     * manager shows a new start.
     */
    @Volatile
    internal var accelerationSucceeded = false

    /**
     * Read with accelerationSucceeded by waitForManagerDrain to tell a completed drain from a
     * cleared one.
     */
    @Volatile
    private var accelerationFailed = false

    @Volatile
    private var drainDeadlineMs: Long = 0L

    private var serviceDrainJob: Job? = null

    private var connectJob: Job? = null

    private var latencyTestJob: Job? = null

    @Volatile
    private var lastSpeedGeneration: Long = 0L

    internal var currentGamePackage: String? = null

    @Volatile
    private var boostUiActive = false

    /**
     * Notification stop generation this controller waits to complete; 0 when none is expected.
     */
    private var expectedGeneration: Long = 0L

    private var handledStopGeneration: Long = 0L

    private var serviceStartGeneration: Long = 0L

    private var boostPanelPageVisible = false

    private var pageRecoveryJob: Job? = null

    @Volatile
    private var accelerationScope: AccelerationScopeSnapshot? = null
    private val boostStatsFlow = MutableStateFlow<ServiceState?>(null)

    /**
     * Starts waiting for the VPN service in one of two modes. With waitForDrain the previous
     * service must release first: the drain flags keep waitForManagerDrain polling, and a 3 s
     * drain deadline and runServiceDrainWait start. Without it the start budget begins at once,
     * with the given budget or 10 s (15 s with the extended probe); e.g. budgetMs null on a phone
     * gives deadlineElapsedMs = now + 10000.
     */
    internal fun startAccelerationWaitingTimeout(waitForDrain: Boolean, budgetMs: Long?) {
        attemptStarted = true
        accelerationActive = true
        accelerationSucceeded = waitForDrain
        accelerationFailed = !waitForDrain
        serviceDrainJob?.cancel()
        serviceDrainJob = null
        // Both timers are reset first, because startServiceBudgetIfNeeded starts a budget only
        // while deadlineElapsedMs is 0.
        deadlineElapsedMs = 0L
        elapsedLastMs = 0L
        val attempt = currentAttempt
        if (waitForDrain) {
            val attemptId = attempt?.id
            if (attemptId != null) {
                serviceDrainJob?.cancel()
                drainDeadlineMs = SystemClock.elapsedRealtime() + 3000L
                timingBegin(attemptId, "service_drain_wait")
                serviceDrainJob = viewModelScope.launch { runServiceDrainWait(attemptId) }
            }
            AppLog.logD("timeoutMs=3000")
        } else {
            val attemptId = attempt?.id
            val timeoutMs = budgetMs ?: if (EmulatorDetector.INSTANCE.usesExtendedVpnProbe()) 15000L else 10000L
            if (attemptId != null) {
                startServiceBudgetIfNeeded(attemptId, timeoutMs)
            } else {
                // Without an attempt no budget job runs; only the deadline is set for
                // computeRemainingTimeoutMs.
                elapsedLastMs = SystemClock.elapsedRealtime()
                deadlineElapsedMs = elapsedLastMs + timeoutMs
            }
        }
        AppLog.logI("budgetMs=${budgetMs ?: "deferred"} extended=${EmulatorDetector.INSTANCE.usesExtendedVpnProbe()}")
    }

    /**
     * Replaces any running latency test with one over the given node lists on the IO dispatcher.
     */
    internal fun startBackgroundNodeLatencyTest(node: NodeEntity) {
        cancelNodeLatencyTest()
        AppLog.logD("[startBackgroundNodeLatencyTest]")
        latencyTestJob = viewModelScope.launch(Dispatchers.IO) { nodeRepository.testAllNodesLatency(node) }
    }

    /**
     * Returns true only when the manager reports Started and libbox confirms a running engine. It
     * returns false on cancellation, an inactive flow, a used-up start budget, a stale attempt, or
     * a service that left Starting and Started while the engine is not alive; e.g. with 10 s left
     * the loop checks about 100 times.
     */
    internal suspend fun waitForServiceStarted(attemptId: Long, startedAtMs: Long): Boolean {
        if (!isAttemptServiceAlive(attemptId)) return false
        timingMark(attemptId, "wait_started")
        // Poll every 100 ms until the service reports ready or the attempt is no longer valid.
        while (true) {
            if (!currentCoroutineContext().isActive) return false
            if (!accelerationActive) return false
            if (remainingWaitMs() <= 0L) return false
            if (!isCurrentAccelerationAttempt(attemptId)) return false
            if (!isAttemptServiceAlive(attemptId)) return false
            if (accelerationManager.currentStatus() == ServiceState.Started && isVpnActuallyRunning()) return true
            delay(100L)
        }
    }

    /**
     * Ends a failed or timed-out start. With preserveResources the attempt is finished and marked
     * stopped without a stop transaction or a BoxService.stop call; otherwise a silent-failure
     * stop transaction begins and abortTeardown runs through launchIo with its generation. Nothing
     * happens when no flow is active or a stop teardown already shows.
     */
    internal fun teardownAcceleration(
        err: String?,
        preserveResources: Boolean = false,
        showErrorState: Boolean = true
    ) {
        if (!accelerationActive && !attemptStarted) return
        if ((currentState as NodeUiState).isStopTeardown) return
        StopCache.clear()
        val activeAttemptId = currentAttempt?.id
        AppLog.logE("preserveResources=$preserveResources")
        if (preserveResources) {
            clearServiceJobs()
            activeAttemptId?.let { finishActiveAttempt(it, "service_drain_timeout") }
            markStopped()
            updateState(FetchStateAction.ClearSpeedUpProgress)
            if (showErrorState) {
                if (!err.isNullOrBlank()) emitEvent(UiEvent.ShowToast(err))
            }
        } else {
            // The session is read before the stop begins, from UI state or else the saved
            // preferences, so the stop report still has it after state is cleared.
            val sessionSnapshot = (currentState as NodeUiState).accelerationSession ?: AppPrefs.nodeAccelerationSession
            val abortGeneration = beginStopTransaction("abort", StopUiMode.SilentFailureCleanup)
            // A null generation means another stop already runs, and nothing more is started here.
            if (abortGeneration != null) {
                // The generation goes to abortTeardown under its activeAttemptId parameter and
                // reaches abortAndTeardown as the generation it compares.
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

    /**
     * The total speed-up timeout is cancelled on every call; the UI state changes only when the
     * waiting view or connectivity probing is showing.
     */
    fun endSpeedUp() {
        cancelSpeedUpTimeout()
        val s = currentState as NodeUiState
        if (!s.isSpeedUpWaiting && !s.isProbingConnectivity) return
        AppLog.logD("[SpeedUp] end")
        updateState(FetchStateAction.MarkConnectVisibleAndConnectedToBackground)
    }

    /**
     * Keeps the panel fresh while its page is visible and the manager says to show it: a running
     * poll job only gets a stats refresh, otherwise polling starts.
     */
    fun updateBoostPanel() {
        if (!boostPanelPageVisible) return
        val status = resolveEffectiveStatus(null)
        val gamePackageName = (currentState as NodeUiState).gamePackageName
        if (!accelerationManager.shouldShowBoostPanel(status, gamePackageName)) return
        if (boostPanelRefreshJob?.isActive == true) {
            refreshBoostPanelStats(status)
        } else {
            startBoostPanelRefresh(status)
        }
    }

    /**
     * Passed to the config loader as its staleness check.
     */
    private fun requireCurrentAttempt(attemptId: Long) {
        if (!isCurrentAccelerationAttempt(attemptId)) {
            throw CancellationException("stale acceleration attempt")
        }
    }

    /**
     * Rolls back an attempt that failed before the VPN service ran: the written config file and
     * created profile are deleted, the selected profile is cleared if it was this one, service
     * jobs and the attempt end, and the failure is published and presented. A failure for an id
     * that is no longer current is ignored; a null id finishes whatever attempt is current.
     */
    internal fun handleAttemptFailedBeforeService(failure: AccelerationStartFailure, attemptId: Long?) {
        if (attemptId != null && !isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logW("[AccelerationAttempt] ignore stale fail before service id=$attemptId reason=${failure.reason}")
            return
        }
        val profile = (currentState as NodeUiState).createdProfile
        profile?.typed?.path?.takeIf { it.isNotBlank() }?.let { path ->
            runCatching { File(path).delete() }
                .exceptionOrNull()
                ?.let { AppLog.logW("[AccelerationState] rollback failed config delete: " + it.message, it) }
        }
        if (profile != null) {
            // Profile deletion runs through launchIo; a failure is only logged.
            launchIo { deleteCreatedProfile(profile) }
            if (Settings.selectedProfile == profile.id) {
                Settings.selectedProfile = -1L
            }
        }
        AppPrefs.clearAccelerationIncludePackages()
        clearServiceJobs()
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
            UserFailurePresentation.Toast -> emitEvent(UiEvent.ShowToast(failure.userMessage))
            UserFailurePresentation.Silent -> Unit
            // A Dialog failure shows the VPN permission denied dialog, except reasons starting
            // with waf_gate, which get no event here.
            UserFailurePresentation.Dialog -> if (!failure.reason.startsWith("waf_gate")) emitEvent(NodeEvent.ShowVpnPermissionDeniedDialog)
        }
    }

    /**
     * Finishes the attempt as a failure only when it is still the local current attempt: the
     * timing closes with the reason as phase, local attempt and phase are cleared, the
     * continuation and per-attempt resources go and the manager is told. For any other id only a
     * debug line is written.
     */
    internal fun finishActiveAttempt(attemptId: Long, reason: String?) {
        val active = currentAttempt
        if (active?.id == attemptId) {
            finishAttemptTracker(attemptId, "failure", reason, reason)
            currentAttempt = null
            activeAttemptState = null
            clearSessionIfMatches(attemptId)
            releaseAttemptResources(attemptId)
            accelerationManager.finishAccelerationAttempt(attemptId, reason.orEmpty())
        } else {
            AppLog.logD("[AccelerationAttempt] ignore local finish id=$attemptId active=${currentAttempt?.id} reason=$reason")
        }
    }

    /**
     * Closes the attempt's timing if it belongs to this attempt. With abandon the timing stays
     * open in dialogDismissGuard for the dialog dismissal; completeLatestAccelerationTimingAfterUi
     * finishes it, or the next beginAccelerationAttempt finishes it with
     * ui_completion_not_observed.
     */
    private fun finishAttemptTracker(
        attemptId: Long,
        outcome: String,
        phase: String?,
        reason: String?,
        abandon: Boolean = false
    ) {
        val tracker = accelerationTiming
        if (tracker?.attemptId == attemptId) {
            if (abandon) {
                tracker.begin("waiting_dialog_dismiss")
                dialogDismissGuard = Pair(attemptId, tracker)
            } else {
                tracker.finish(outcome, phase, reason)
            }
            accelerationTiming = null
        }
    }

    /**
     * Finishes whatever attempt is current: the reason flow_finished counts as success and keeps
     * the timing open for the dialog dismissal, any other reason is a failure with the reason as
     * phase.
     */
    private fun finishCurrentAttempt(reason: String?) {
        val attempt = currentAttempt ?: return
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
        accelerationManager.finishAccelerationAttempt(attempt.id, reason.orEmpty())
    }

    /**
     * Cleanup after the service is confirmed down. It skips when the manager holds another
     * attempt, a game switch runs, or a stop that already hid the boost UI owns the teardown. It
     * reuses the generation of a stop in Stopping or begins a new animated one, clears jobs,
     * attempt, UI, workers and saved runtime state, completes the stop UI, and then deletes the
     * profile and reports the stop through launchIo.
     */
    suspend fun reconcileDisconnectedState(force: Boolean) {
        val managerAttempt = accelerationManager.activeAccelerationAttempt
        if (managerAttempt != null) {
            val active = currentAttempt
            if (active == null || managerAttempt.id != active.id) return
        }
        if (continuationStore.gameSwitchInProgress.value) return
        val preState = currentState as NodeUiState
        if (preState.isStopTeardown && boostUiActive) {
            AppLog.logD(
                "[StopTeardown] disconnected cleanup ignored: stop already active generation=${preState.stopUiGeneration}"
            )
            return
        }
        // A stop already in its Stopping phase keeps its generation; otherwise a new transaction
        // is needed, and a null from beginStopTransaction ends the call.
        val cleanupGeneration = if (preState.isStopTeardown && preState.stopUiPhase == StopUiPhase.Stopping) {
            preState.stopUiGeneration
        } else {
            beginStopTransaction("confirmed_disconnected", StopUiMode.AnimatedStop) ?: return
        }
        // Session, attempt and profile are captured before the state is cleared below, because the
        // background cleanup needs them.
        val persistedSession = AppPrefs.nodeAccelerationSession
        val activeAttemptId = currentAttempt?.id
        clearServiceJobs()
        activeAttemptId?.let { finishActiveAttempt(it, "confirmed_disconnected") }
        boostUiActive = false
        stopElapsedTicker()
        // A profile id of -1 in UI state means none was recorded there, so the global selection is
        // used.
        val cleanupProfileId = if (preState.selectedProfileId != -1L) {
            preState.selectedProfileId
        } else {
            Settings.selectedProfile
        }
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
        // The stop UI is released before the slower profile deletion and report, which run
        // afterwards through launchIo.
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
     * Returns true when the notification stop flow claims the status. A status the deferral policy
     * holds back re-marks the stopping UI; Starting or Started records the generation current at
     * service start; a late Stopped for a handled generation is dropped; a Stopped newer than the
     * service start that matches the expected generation runs the UI cleanup.
     */
    suspend fun handleNotificationStopStatus(status: ServiceState): Boolean {
        val notificationStopState = continuationStore.notificationStopState.value
        if (
            NotificationStopDeferral.shouldDeferNotificationStopServiceCallback(
                notificationStopState,
                status
            )
        ) {
            val stoppingState = notificationStopState as NotificationStopState.Stopping
            onNotificationStop(stoppingState.generation, stoppingState.gamePackageName.orEmpty())
            AppLog.logI(
                "[NotificationStop] defer service callback status=$status generation=${stoppingState.generation}"
            )
            return true
        }
        if (status == ServiceState.Starting || status == ServiceState.Started) {
            handledStopGeneration = 0L
            // Example: a notification stop at generation 5 followed by a service start gives
            // serviceStartGeneration 5, so a later Stopped with generation 5 is not taken as this
            // stop's completion.
            serviceStartGeneration = NotificationStopDeferral.generationOrZero(notificationStopState)
            currentAttempt?.let { timingMark(it.id, "status_$status") }
        }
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
        if (
            status == ServiceState.Stopped &&
            notificationStopState is NotificationStopState.UiReady &&
            notificationStopState.generation > serviceStartGeneration &&
            expectedGeneration == notificationStopState.generation
        ) {
            handleNotificationStop(notificationStopState)
            return true
        }
        return false
    }

    private var speedUpDeadlineMs: Long = 0L
    private var speedUpStartedAtMs: Long = 0L
    private var pendingSpeedUpGeneration: Long? = null
    @Volatile private var speedUpWaiting: Boolean = false
    @Volatile private var probingConnectivity: Boolean = false
    @Volatile private var lastProbeAtMs: Long = 0L
    private var stopTeardownJob: Job? = null
    private var reconnectAttempts: Int = 0
    @Volatile private var attemptPhase: AttemptPhase? = null
    private var pendingStopGeneration: Long? = null
    private var pendingGamePackageName: String? = null
    @Volatile private var stopTeardownHandled: Boolean = false
    /**
     * Generation of the last user stop committed to UI state; while it equals
     * userStopCommittedGeneration and no attempt runs, ownership reports are suppressed or
     * adjusted.
     */
    @Volatile private var committedStopGeneration: Long = 0
    private val stopGeneration: Long get() = currentGeneration
    @Volatile private var reportRequestedAtMs: Long = 0L
    private var boostPanelSheetEnabled: Boolean = false
    /**
     * While false, a Started callback connects the status client; while true it runs the
     * connectivity probe, which clears it so the probe starts once.
     */
    @Volatile internal var disposed: Boolean = false
    private var nodeLoadJob: Job? = null

    /**
     * Request number for ownership reads; isCurrentRequest lets only the newest read publish.
     */
    private val requestGeneration = AtomicLong()
    private val speedUpGeneration = AtomicLong()
    private val speedUpLock = Any()
    private val elapsedSecondsFlow = MutableStateFlow(0L)
    private val boostPanelRefreshTick = MutableStateFlow(0L)
    private val probeLock = Any()
    private val accelerationStopLock = Any()

    /**
     * Acts on a status that passed processVpnServiceStatus. A Stopped goes through more guards
     * (stop already handled, stop in Stopping, startup grace, manager still accelerating) before
     * reconcileDisconnectedState. A Started closes the start-budget timings, then either connects
     * the status client and restores the saved session or runs the connectivity probe.
     */
    suspend fun handleStatusChange(cd: ServiceState) {
        if (cd == ServiceState.Stopped) {
            // The stop for this teardown is already handled, so only the probe flag is cleared.
            if (currentState.isStopTeardown && stopTeardownHandled) {
                disposed = false
                return
            }
            if (currentState.isStopTeardown && currentState.stopUiPhase == StopUiPhase.Stopping) {
                reconcileDisconnectedState(true)
                return
            }
            val guards = buildStopGuardState()
            if (StartupPolicy.shouldIgnoreStoppedDuringStartup(guards)) {
                AppLog.logI("attempt=${guards.activeAttemptId} phase=${guards.attemptPhase}")
                return
            }
            // A Stopped callback may be stale; only act once the VPN is really down
            val vpnStillOn = withContext(Dispatchers.IO) {
                accelerationManager.isVpnAccelerating()
            }
            if (vpnStillOn) {
                AppLog.logD("[Stopped] ignore stale callback: VPN still running")
                return
            }
        }
        when (cd) {
            ServiceState.Stopped -> reconcileDisconnectedState(true)

            ServiceState.Started -> {
                val attempt = currentAttempt
                if (attempt != null) {
                    val id = attempt.id
                    timingMark(id, "started_callback")
                    timingEnd(id, "new_service_start_budget", "started_callback")
                    timingEnd(id, "service_started", "started_callback")
                }
                launchIo { AppPrefs.saveGameEntryLaunchedTime() }
                // With disposed false and no connect job running, the Started callback connects
                // and restores the session; otherwise it falls through to the connectivity probe.
                if (!disposed && connectJob?.isActive != true) {
                    connectVpnAndLaunch()

                    // Restore the start time when the saved session belongs to the current game
                    val saved = AppPrefs.nodeAccelerationSession
                    // Example: a saved session for pkg.a while the page shows pkg.a restores its
                    // start time for the ticker; a session for another game is left alone.
                    if (saved != null && saved.gamePackageName == currentState.gamePackageName) {
                        updateState { copy(accelerationSession = saved) }
                        publishStartTime(saved)
                        startElapsedTicker()
                    }

                    if (boostPanelSheetEnabled) {
                        startBoostPanelRefresh(cd)
                    }
                    return
                }
                runConnectivityProbeIfNeeded()
            }

            else -> {}
        }
    }

    /**
     * Claims a Stopped that ends a silent failure cleanup while the page already offers a retry
     * and no attempt runs: the status is published and nothing else is torn down.
     */
    suspend fun handleSilentFailureStopped(cd: ServiceState): Boolean {
        val stopped = ServiceState.Stopped
        if (cd != stopped || currentState.stopUiMode != StopUiMode.SilentFailureCleanup ||
            !currentState.allowRetryAfterFailedAcceleration || currentAttempt != null
        ) {
            return false
        }
        disposed = false
        serviceStatus.emit(stopped)
        updateState { copy(serviceStatus = ServiceState.Stopped) }
        AppLog.logI("[NodeUi] silent failure cleanup stopped generation=${currentState.stopUiGeneration}")
        return true
    }

    /**
     * Claims a Stopped that the startup policy ignores, judged from buildStopGuardState including
     * the session save time; the status is still published to the page.
     */
    suspend fun ignoreStoppedDuringStartup(cd: ServiceState): Boolean {
        if (cd != ServiceState.Stopped) {
            return false
        }
        val guards = buildStopGuardState()
        if (!StartupPolicy.shouldIgnoreStoppedDuringStartup(guards)) {
            return false
        }
        AppLog.logI("sessionGrace=${guards.sessionSavedAtElapsedMs}")
        serviceStatus.emit(cd)
        updateState { copy(serviceStatus = cd) }
        return true
    }

    /**
     * A Stopped while the manager still reports acceleration is stale; the panel is refreshed if
     * its sheet is enabled and the status is dropped.
     */
    suspend fun ignoreStaleStopped(cd: ServiceState): Boolean {
        if (cd != ServiceState.Stopped) {
            return false
        }
        val vpnStillOn = withContext(Dispatchers.IO) {
            accelerationManager.isVpnAccelerating()
        }
        if (vpnStillOn) {
            if (boostPanelSheetEnabled) {
                refreshBoostPanelStats(resolveEffectiveStatus(null))
                updateBoostPanel()
            }
            return true
        }
        return false
    }

    /**
     * Each ownership read bumps requestGeneration, so only the newest request for the page's
     * current game may publish; e.g. refresh 4 starts, click 5 starts, and refresh 4 then gets
     * false.
     */
    fun isCurrentRequest(requestId: Long, gamePackageName: String?): Boolean =
        requestId == requestGeneration.get() && currentState.gamePackageName == gamePackageName

    /**
     * Connects the status client only in the foreground and stores the launch times through
     * launchIo.
     */
    fun connectVpnAndLaunch() {
        if (ForegroundMonitor.isForeground.value) {
            statusRouter.connect()
        }
        launchIo { AppPrefs.saveNodeJobLaunched() }
        launchIo { AppPrefs.saveGameEntryLaunchedTime() }
    }

    fun markStopUiStarted() {
        cancelSpeedUpTimeout()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        updateState { copy(stopUiStartedAtMs = elapsedRealtime) }
        AppLog.logI("stopGeneration=${currentState.stopUiGeneration}")
    }

    /**
     * Drops the teardown flag only while both the controller's and the UI's stop generation still
     * equal this one, so an older stop cannot clear a newer one.
     */
    fun clearStopUiIfCurrent(generation: Long) {
        synchronized(accelerationStopLock) {
            if (generation != stopGeneration || currentState.stopUiGeneration != generation) {
                return
            }
            updateState { copy(isStopTeardown = false) }
        }
    }

    /**
     * Publishes the stop's ready generation under the same check as clearStopUiIfCurrent; a
     * mismatch is logged and ignored.
     */
    fun publishStopUiReady(generation: Long, reason: String) {
        synchronized(accelerationStopLock) {
            if (generation != stopGeneration || currentState.stopUiGeneration != generation) {
                AppLog.logW("[StopTeardown] ignore ready generation=$generation current=$stopGeneration reason=$reason")
                return
            }
            updateState { copy(stopUiReadyGeneration = generation) }
            AppLog.logI("[StopTeardown] ui ready published generation=$generation reason=$reason")
        }
    }

    /**
     * Publishes an ownership snapshot for the entry page if its request is still the newest. After
     * a committed user stop with no attempt some snapshots are dropped and others end the
     * suppression; stale project state is reconciled first; an orphaned own VPN starts one page
     * recovery job unless a failed attempt's cleanup already owns the runtime.
     */
    suspend fun publishVpnEntryState(
        snapshot: VpnOwnershipSnapshot,
        gamePackageName: String?,
        requestId: Long,
        reason: String,
    ) {
        if (!isCurrentRequest(requestId, gamePackageName)) {
            return
        }
        val userStopCommittedGeneration = currentState.userStopCommittedGeneration
        if (userStopCommittedGeneration > 0L && userStopCommittedGeneration == committedStopGeneration &&
            currentAttempt == null
        ) {
            // After a committed user stop, late ownership reports are either dropped or end the stop
            when (snapshot.state.ordinal) {
                // Ownership positions 2, 4, 6 and 7 clear the snapshot; positions 3 and 5 reset
                // committedStopGeneration and publish; any other position falls through to the
                // normal publish.
                2, 4, 6, 7 -> {
                    updateState { copy(vpnEntrySnapshot = null) }
                    AppLog.logD(
                        "[StopTeardown] suppress stale ownership=${snapshot.state} generation=$userStopCommittedGeneration",
                    )
                    return
                }
                3, 5 -> {
                    committedStopGeneration = 0L
                    updateState { copy(vpnEntrySnapshot = snapshot, vpnOwnership = snapshot.state) }
                    return
                }
            }
        }
        if (snapshot.hasStaleProjectState) {
            // Reconciling can take time, so the request is checked again before publishing.
            accelerationManager.reconcileStaleSessionIfNeeded(false)
            if (!isCurrentRequest(requestId, gamePackageName)) {
                return
            }
        }
        updateState { copy(vpnEntrySnapshot = snapshot, vpnOwnership = snapshot.state, vpnEntryPageSet = true) }
        AppLog.logI("[VpnEntry] publish state=${snapshot.state} reason=$reason pageSet=true")
        val state = snapshot.state
        if (state == VpnOwnership.OwnOrphaned && !currentState.allowRetryAfterFailedAcceleration) {
            val job = pageRecoveryJob
            // Only one page recovery job runs at a time.
            if (job == null || !job.isActive) {
                pageRecoveryJob = viewModelScope.launch(Dispatchers.IO) {
                    recoverOrphanedEntryPage(requestId, gamePackageName)
                }
            }
        } else if (snapshot.state == VpnOwnership.OwnOrphaned) {
            AppLog.logD("[VpnRecovery] skip page recovery: failure cleanup already owns runtime")
        }
    }

    /** Remaining time until the speed-up deadline, or the default timeout when no deadline is set. */
    fun connectTimeoutMs(): Long {
        val deadline = speedUpDeadlineMs
        if (deadline <= 0L) {
            return if (EmulatorDetector.INSTANCE.usesExtendedVpnProbe()) 15000L else 10000L
        }
        // Example: deadline at 12000 ms elapsed and now 9000 gives 3000; now 13000 gives 0.
        val remaining = deadline - SystemClock.elapsedRealtime()
        if (remaining < 0L) {
            return 0L
        }
        return remaining
    }

    /**
     * Records the request time, waits 500 ms, then reports the session's game and node with value
     * 0; a failure is logged and does not end the stop.
     */
    suspend fun reportNodeAcceleration(flow: NodeAccelerationSession) {
        reportRequestedAtMs = System.currentTimeMillis()
        AppLog.logD("[StopTeardown] report requested at $reportRequestedAtMs")
        runCatching {
            delay(500)
            userRepository.reportNodeAccelerate(flow.gamePackageName, flow.nodeId, 0)
        }.exceptionOrNull()?.let { e ->
            AppLog.logFailure("[StopTeardown] reportNodeAccelerate failed: ", e.message, e)
        }
    }

    /** Selected node, or the node of the current acceleration session matched by id, then by web url. */
    fun resolveSelectedNode(): Shared? {
        val selectedNode = currentState.selectedNode
        if (selectedNode != null) {
            return selectedNode
        }
        val session = currentState.accelerationSession
            ?: AppPrefs.nodeAccelerationSession
            ?: return null
        // Without node lists no node can be matched, even when a session exists.
        val nodeEntity = currentState.nodeEntity ?: return null
        val nodes = nodeEntity.allNodes()
        return nodes.firstOrNull { it.node_id == session.nodeId }
            ?: nodes.firstOrNull { it.web_url == session.nodeWebUrl }
    }

    /**
     * Picks the status to show: an explicit Stopped wins, then an explicit Starting or Started,
     * then the manager's live status if starting or started, then the stored UI status if so, else
     * the given status or, for null, the manager's. Example: null with manager Stopping and stored
     * Started gives Started.
     */
    fun resolveServiceStatus(cd: ServiceState?): ServiceState? {
        if (cd == ServiceState.Stopped) {
            return ServiceState.Stopped
        }
        if (cd == ServiceState.Started || cd == ServiceState.Starting) {
            return cd
        }
        val current = accelerationManager.currentStatus()
        if (current == ServiceState.Started || current == ServiceState.Starting) {
            return current
        }
        val stored = currentState.serviceStatus
        if (stored == ServiceState.Started || stored == ServiceState.Starting) {
            return stored
        }
        return cd ?: current
    }

    /** The game identity a saved session was started for. */
    internal fun gameIdentity(session: NodeAccelerationSession): GameIdentity =
        GameIdentity(session.gamePackageName, session.gameRef, session.gameCountry, session.gamePlatform, session.localityName)

    /**
     * A start time of 0 or less is not published.
     */
    fun publishStartTime(session: NodeAccelerationSession) {
        val startedAtMillis = session.startedAtMillis
        if (startedAtMillis > 0L) {
            updateState { copy(gameEntryLaunchedAtMs = startedAtMillis) }
        }
    }

    /**
     * Loads node lists once when none are shown, taking country and game ref from the session
     * first, then page state, then game detail, where a blank country counts as none. A failed
     * load leaves the lists empty.
     */
    suspend fun loadNodesIfMissing() {
        if (currentState.nodeEntity != null) {
            return
        }
        val gamePackageName = currentState.gamePackageName ?: return
        val gameCountry = currentState.accelerationSession?.gameCountry
            ?: currentState.gameCountry
            ?: currentState.gameDetail?.country?.takeUnless { it.isBlank() }
        val gameRef = currentState.accelerationSession?.gameRef
            ?: currentState.gameRef
        runCatching {
            nodeRepository.getNodes(gamePackageName, gameCountry, gameRef)
        }.onSuccess { entity ->
            updateState { copy(nodeEntity = entity) }
        }
    }

    /**
     * Stops the page's periodic work and the status client.
     */
    fun release() {
        stopElapsedTicker()
        stopBoostPanelRefresh()
        statusRouter.disconnect()
    }

    private val notificationPermissionChannel get() = notificationPermissionGuard

    private val installedAppsPermissionRequests get() = installedAppsPermission

    /**
     * Stop generation that teardown coroutines compare against; beginStopTransaction and
     * onNotificationStop raise it.
     */
    private var currentGeneration = 0L

    @Volatile
    private var activeAttemptState: AttemptPhase? = null

    @Volatile
    private var accelerationTiming: AccelerationTiming? = null

    private val boostController get() = vpnPermissionGuard

    @Volatile
    private var boostTickStart = 0L

    /**
     * Timing left open after a successful attempt until the dialog dismissal completes it.
     */
    @Volatile
    private var dialogDismissGuard: Pair<Long, AccelerationTiming>? = null

    // Guards claiming of a pending continuation
    private val continuationLock = Any()

    /**
     * Teardown for a non-user stop. The UI goes to stopped and ready first, then the engine is
     * stopped and the frozen profile torn down. The generation is checked on entry and again after
     * BoxService.stop, so a newer stop or attempt makes this one return early.
     */
    suspend fun abortAndTeardown(
        session: NodeAccelerationSession?,
        generation: Long,
        snapshot: StopCleanupSnapshot
    ) {
        val startedAt = System.currentTimeMillis()
        val reason = StopReason.Abort
        val attemptId = snapshot.attemptId
        if (generation != currentGeneration) return
        stopBoostUiImmediately(false)
        markStopped()
        AppLog.logI("[VpnEntry] abort retry enabled generation=$generation attempt=$attemptId")
        boostUiActive = false
        serviceStatus.emit(ServiceState.Stopped)
        updateState(FetchStateAction(10))
        publishStopUiReady(generation, reason.name)
        val elapsed = System.currentTimeMillis() - startedAt
        AppLog.logI("[StopTeardown] UI updated reason=$reason elapsed=${elapsed}ms")
        // Any failure to reach the standalone client counts as not started and never aborts the
        // teardown.
        val libboxStarted = runCatching {
            Libbox.newStandaloneCommandClient().startedAt > 0L
        }.getOrDefault(false)
        AppLog.logI("managerStatus=${accelerationManager.currentStatus()} libboxStarted=$libboxStarted")
        runCatching { BoxService.stop() }.exceptionOrNull()?.let { error ->
            AppLog.logFailure("[StopTeardown] BoxService.stop failed: ", error.message, error)
        }
        if (generation != currentGeneration) return
        teardownAcceleration(session, snapshot)
        // The service's Stopped, if it sends one, only clears the pending start while the stop UI
        // shows, so the abort's stop ends here; its ready was published above.
        clearStopUiIfCurrent(generation)
        refreshVpnOwnership("abort_done")
        AppLog.logI("[StopTeardown] cleanup done total_elapsed=${System.currentTimeMillis() - startedAt}ms")
    }

    internal fun accelerationScopeFor(attemptId: Long): AccelerationScopeSnapshot? {
        val scope = accelerationScope?.takeIf { it.attemptId == attemptId }
        return scope
    }

    override fun appendLogs(logs: List<LogEntry>) {
        super<AccelerationListener>.appendLogs(logs)
    }

    /**
     * Stops the flow for one reason. Attempt and profile are frozen from the snapshot or else
     * current state, service jobs and the attempt end, then a non-user reason hands off to
     * abortAndTeardown; a user stop waits for the runtime release and deletes the frozen profile
     * unless a newer generation took over.
     */
    suspend fun stopAcceleration(
        session: NodeAccelerationSession,
        reason: StopReason,
        generation: Long,
        snapshot: StopCleanupSnapshot?
    ) {
        val startedAt = System.currentTimeMillis()
        val attemptId = snapshot?.attemptId ?: currentAttempt?.id
        StopCache.clear()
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
        if (reason != StopReason.User) {
            return abortAndTeardown(
                session,
                generation,
                StopCleanupSnapshot(attemptId, profileId, profile, profilePath)
            )
        }
        monitorStopTeardown(generation)
        if (generation != currentGeneration) return
        teardownFrozenProfile(session, attemptId, profileId, profile, profilePath)
        val elapsed = System.currentTimeMillis() - startedAt
        AppLog.logI("[StopTeardown] background cleanup done generation=$generation elapsed=${elapsed}ms")
    }

    /**
     * Starts a new attempt for the tap only when no game switch is pending or queued and no
     * attempt is current at the manager; the manager may refuse with null. The second argument
     * becomes the timing's click time.
     */
    fun beginAccelerationAttempt(gamePackageName: String, generation: Long): Long? {
        val attempt = currentAttempt
        val hasCurrentAttempt = attempt != null && accelerationManager.isAccelerationAttemptCurrent(attempt.id)
        if (!currentState.isGameSwitchPending && currentState.gameSwitchRequest == null && !hasCurrentAttempt) {
            val newAttempt = accelerationManager.beginAccelerationAttempt(gamePackageName) ?: return null
            return beginAccelerationAttempt(newAttempt, generation)
        }
        AppLog.logD("[AccelerationAttempt] reject duplicate begin id=${attempt?.id}")
        return null
    }

    /**
     * Saves the running session from the one-shot startup values (sharedConfig,
     * currentGamePackage, gameIdentity), falling back to page state, then clears those values. The
     * domain is the web url, or the connect host when the url is blank. Returns false and saves
     * nothing without a node or a game package.
     */
    fun saveAccelerationSession(attemptId: Long, startedAtMillis: Long): Boolean {
        val node = sharedConfig ?: currentState.selectedNode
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
                startedAtMillis,
                identity.gameRef,
                identity.country,
                identity.gamePlatform,
                identity.localityName
            )
            AppPrefs.saveNodeAccelerationSession(session)
            gameIdentity = null
            currentGamePackage = null
            sharedConfig = null
            AppPrefs.saveLastPhoneStateNode(session.protocolName, session.domain)
            // The save time feeds buildStopGuardState as sessionSavedAtElapsedMs for the startup
            // policy.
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

    /**
     * Ends the flow after a VPN permission denial, with the same stale-id rule as
     * handleAttemptFailedBeforeService but without deleting the profile or publishing a failure.
     */
    fun clearAccelerationFlowOnVpnDenied(attemptId: Long?) {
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

    /**
     * Finishes, as success, the timing that finishAttemptTracker left open for the dialog
     * dismissal.
     */
    internal fun completeLatestAccelerationTimingAfterUi() {
        val (_, timing) = dialogDismissGuard ?: return
        timing.end("waiting_dialog_dismiss", "completed")
        timing.mark("success")
        timing.finish("success")
        dialogDismissGuard = null
    }

    /**
     * First continuation step: after the node is confirmed the attempt waits for the notification
     * permission, and the node travels in the continuation until the config fetch claims it.
     */
    fun confirmNodeSelection(shared: Shared, attemptId: Long): Boolean {
        if (!isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logW(describeAccelerationAttemptState())
            return false
        }
        setAttemptPhase(attemptId, AttemptPhase.AwaitingNotificationPermission)
        continuationFlow.value = AccelerationContinuation(
            attemptId,
            ContinuationStage.AwaitNotificationPermission,
            shared
        )
        updateState(NodeStateAction(28))
        AppLog.logI("nodeId=${shared.node_id} hasWebUrl=${!shared.web_url.isBlank()}")
        return true
    }

    /**
     * Hands the parked timeout message to the page once and clears it.
     */
    fun consumeConnectionTimeoutMessage(): String? {
        val message = currentState.pendingConnectionTimeoutMessage ?: return null
        updateState(NodeStateAction(29))
        return message
    }

    fun consumeGameSwitchPrompt() {
        updateState(FetchStateAction(7))
    }

    /**
     * Takes the GenerateConfiguration continuation once for this attempt; a different attempt or
     * stage returns false and leaves it pending.
     */
    fun consumeGenerateConfiguration(attemptId: Long): Boolean {
        val continuation = continuationFlow.value
        if (continuation?.attemptId != attemptId ||
            continuation.stage != ContinuationStage.GenerateConfiguration
        ) return false
        continuationFlow.value = null
        updateState(FetchStateAction(2))
        AppLog.logI("[AccelerationContinuation] consume attempt=$attemptId stage=generate_config")
        return true
    }

    internal fun consumeInstalledAppsPermissionRequest(): Long? = installedAppsPermissionRequests.consumeRequest()

    internal fun consumeNotificationPermissionRequest(): Long? = notificationPermissionChannel.consume()

    /**
     * Takes the DispatchService continuation once for this attempt, with the same rule as
     * consumeGenerateConfiguration.
     */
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

    /**
     * Runs once the VPN permission for the config is settled. claimFetchConfigContinuation lets
     * one caller go on, the waiting view starts, and a missing node or, for a remote source, a
     * missing web url fails the attempt before the fetch.
     */
    internal fun continueFetchConfigAfterVpnPermission(continuation: AccelerationContinuation) {
        if (!isCurrentAccelerationAttempt(continuation.attemptId)) {
            AppLog.logD("[AccelerationContinuation] ignore fetch config: stale attempt=${continuation.attemptId}")
            return
        }
        val claimed = claimFetchConfigContinuation(continuation)
        if (claimed == null) {
            AppLog.logD("[AccelerationContinuation] ignore duplicate fetch claim attempt=${continuation.attemptId}")
            return
        }
        updateState(FetchStateAction(2))
        startSpeedUpWaiting(continuation.attemptId)
        val node = claimed.node
        if (node == null) {
            handleAttemptFailedBeforeService(
                AccelerationStartFailure(
                    "missing_confirmed_node",
                    StringUtils.getString(R.string.tv_node_selection_missing)!!
                ),
                continuation.attemptId
            )
            return
        }
        if (nodeConfigSourceFor(false, false) == NodeConfigSource.REMOTE && node.web_url.isBlank()) {
            handleAttemptFailedBeforeService(
                AccelerationStartFailure(
                    "missing_confirmed_node_web_url",
                    StringUtils.getString(R.string.tv_node_config_identifier_missing)!!
                ),
                continuation.attemptId
            )
            return
        }
        setAttemptPhase(continuation.attemptId, AttemptPhase.FetchingConfig)
        AppLog.logI("nodeId=${node.node_id} type=${node.type}")
        fetchNodeConfig(node, continuation.attemptId)
    }

    /**
     * Profile creation is launched only for the current attempt; otherwise it is refused and
     * logged.
     */
    fun createLocalNodeConfig(context: Context, shared: Shared?, profileName: String, attemptId: Long?) {
        if (attemptId != null && isCurrentAccelerationAttempt(attemptId)) {
            setAttemptPhase(attemptId, AttemptPhase.CreatingProfile)
            launchIo {
                CreateAccelerationProfileCoroutine(this@VpnAccelerationController, attemptId, shared, context, profileName)()
            }
            return
        }
        AppLog.logW("[AccelerationAttempt] refuse createProfile: no current attempt")
    }

    override fun createUiState(): NodeUiState = NodeUiState()

    fun currentAccelerationAttemptId(): Long? = currentAttempt?.id

    fun startServiceBudgetIfNeeded(attemptId: Long) {
        startServiceBudgetIfNeeded(attemptId, if (EmulatorDetector.INSTANCE.usesExtendedVpnProbe()) 15_000L else 10_000L)
    }

    /**
     * Starts the service start budget once: while deadlineElapsedMs is set another call does
     * nothing. When the budget runs out with the same attempt active, the connectivity probe runs;
     * e.g. budget 10000 at elapsed 50000 gives deadline 60000 and a timer job stored in
     * fetchNodesJob.
     */
    private fun startServiceBudgetIfNeeded(attemptId: Long, budgetMs: Long) {
        if (!isCurrentAccelerationAttempt(attemptId) || !accelerationActive) return
        if (deadlineElapsedMs > 0L) return
        val now = SystemClock.elapsedRealtime()
        elapsedLastMs = now
        deadlineElapsedMs = now + budgetMs
        timingBegin(attemptId, "new_service_start_budget")
        fetchNodesJob?.cancel()
        fetchNodesJob = viewModelScope.launch {
            delay(budgetMs)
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

    /**
     * On page exit an attempt that has not reached the service is handed to the manager to
     * discard, with the page's game as target and the attempt's game as the started one.
     */
    fun discardOrphanedPreServiceAttemptOnPageExit() {
        val preServiceAttempt = currentAttempt ?: return
        accelerationManager.discardOrphanedPreServiceAttemptAsync(
            targetPackage = currentState.gamePackageName ?: preServiceAttempt.gamePackageName,
            startedPackage = preServiceAttempt.gamePackageName,
        )
    }

    /**
     * Starts the connectivity probe once per armed start: it needs disposed and an active flow,
     * clears disposed, shows the CONNECT_NODE phase and launches the probe on IO with a new probe
     * generation. It is skipped when a saved session already covers the page's game.
     */
    fun runConnectivityProbeIfNeeded() {
        if (!disposed || !accelerationActive) return
        if (connectJob?.isActive == true) return
        disposed = false
        setSpeedUpWaitingPhase(ConfigStage.CONNECT_NODE)
        updateState(FetchStateAction(11))
        if (!accelerationActive) return
        val attemptId = currentAttempt?.id
        if (attemptId == null || !isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logW("[Probe] refuse: no current acceleration attempt")
            return
        }
        val currentState = currentState
        val requestedPackage = currentState.gamePackageName
        val activePackage = AppPrefs.nodeAccelerationSession
        if (activePackage != null &&
            requestedPackage != null &&
            requestedPackage.isNotBlank() &&
            activePackage.gamePackageName == requestedPackage
        ) {
            AppLog.logD("[Probe] skip runVpnConnectivityProbe: session already active")
            return
        }
        val probeCount = ++retryCount
        connectJob?.cancel()
        connectJob = viewModelScope.launch(Dispatchers.IO) {
            runVpnConnectivityProbe(attemptId, probeCount)
        }
    }

    /**
     * Runs the queued game switch once; a switch job still running or one already pending keeps
     * the request queued.
     */
    fun executePendingGameSwitch() {
        val request = currentState.gameSwitchRequest ?: return
        if (gameSwitchJob?.isActive == true || currentState.isGameSwitchPending) return
        updateState(FetchStateAction(8))
        gameSwitchJob = viewModelScope.launch {
            switchGame(request)
        }
    }

    var boostPanelJob: Job? = null
    var configProbeJob: Job? = null

    var cachedAttemptId: Long? = null

    /** The attempt whose config fetch probeJob runs (FetchConfigCoroutine sets both). */
    internal var activeConfigAttemptId: Long?
        get() = cachedAttemptId
        set(value) {
            cachedAttemptId = value
        }

    var lastTickElapsed = 0L

    @Volatile
    var monitorProbeJob: Job? = null
    var pendingGuardJob: Job? = null

        /**
         * Permission trackers: installed apps and notification launches keyed by attempt id, VPN
         * launches by continuation; each begin call sits behind a stage check so one prompt
         * launches per stage.
         */
        val installedAppsPermission = InstalledAppsPermissionTracker()
    val notificationPermissionGuard = PermissionLaunchGuard<Long>()
    val vpnPermissionGuard = PermissionLaunchGuard<ContinuationState>()
    /**
     * Holds the one pending continuation with its attempt id, stage and node. Stages move from
     * AwaitNotificationPermission to AwaitInstalledAppsPermission and AwaitVpnPermissionForConfig,
     * then the claim for the config fetch, then AwaitVpnPermissionForService,
     * GenerateConfiguration and DispatchService; a Launched stage marks a system prompt that is
     * showing.
     */
    val accelerationContinuationFlow = MutableStateFlow<ContinuationState?>(null)
    /**
     * Guards the stop generation and stop UI fields when a stop begins or a new attempt resets
     * them.
     */
    val stopLock = Any()

    internal val accelerationContinuation: StateFlow<ContinuationState?>
        get() = accelerationContinuationFlow

    /**
     * currentState is read separately for each field, so the snapshot may mix consecutive
     * states.
     */
    internal fun buildStopGuardState(): AccelerationStoppedGuardState {
        val attempt = currentAttempt
        return AccelerationStoppedGuardState(
            activeAttemptId = attempt?.id,
            attemptPhase = activeAttemptState,
            accelerationWaitingActive = accelerationActive,
            speedUpFlowActive = attemptStarted,
            isSpeedUpWaiting = currentState.isSpeedUpWaiting,
            isProbingConnectivity = currentState.isProbingConnectivity,
            hasPersistedSession = AppPrefs.nodeAccelerationSession != null,
            serviceStatusStarted = currentState.serviceStatus == ServiceState.Started,
            sessionSavedAtElapsedMs = boostTickStart,
            nowElapsedMs = SystemClock.elapsedRealtime(),
        )
    }

    fun failAccelerationAttemptBeforeService(uiReason: String, technicalReason: String, attemptId: Long?): Unit =
        handleAttemptFailedBeforeService(
            AccelerationStartFailure(
                userMessage = uiReason,
                reason = technicalReason,
            ),
            attemptId,
        )

    /**
     * Loads game detail for the selected package.
     * Each call bumps the generation to invalidate older pending results.
     */
    fun fetchGameDetail(gamePackageName: String, gameName: String?, iconUrl: String?) {
        if (gamePackageName.isBlank()) return
        val normalizedGameName = gameName?.takeUnless { it.isBlank() }
        val identity = currentState.gameIdentity()
        val generation = generationCounter.incrementAndGet()
        launch { loadGameDetail(gamePackageName, normalizedGameName, iconUrl, generation, identity) }
    }

    /**
     * Starts the config fetch for the confirmed node through launchIo. Nothing happens during a
     * stop teardown or without a current attempt, and a remote source needs a web url.
     */
    fun fetchNodeConfig(shared: Shared, attemptId: Long?) {
        val connectTestUrl = nodeConfigSourceFor(false, false)
        if (currentState.isStopTeardown) {
            return
        }
        if (attemptId == null || !isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logW("[AccelerationAttempt] refuse fetchConfig: no current attempt")
            return
        }
        if (connectTestUrl == NodeConfigSource.REMOTE && shared.web_url.isBlank()) {
            val reason = ResourceStrings.getString(R.string.tv_node_config_identifier_missing, null)
            handleAttemptFailedBeforeService(
                AccelerationStartFailure(
                    userMessage = reason!!,
                    reason = "missing_node_web_url_before_fetch",
                ),
                attemptId,
            )
            return
        }
        // A running request for the same attempt is kept; one for another attempt is cancelled.
        probeJob?.let { existingJob ->
            if (existingJob.isActive) {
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

    /**
     * Loads node lists for the page's game through launchIo unless a stop teardown shows; a
     * running latency test is cancelled first.
     */
    fun fetchNodes(forceRefresh: Boolean, attemptId: Long?) {
        if (!currentState.isStopTeardown) {
            val gamePackageName = currentState.gamePackageName
            if (gamePackageName != null) {
                val identity = currentState.gameIdentity()
                cancelNodeLatencyTest()
                launchIo { loadNodes(attemptId, gamePackageName, identity, forceRefresh) }
            }
        }
    }

    /**
     * Returns the tracer only while it belongs to this attempt and the attempt is current; callers
     * record timing only when this is non-null.
     */
    internal fun timingForAttempt(attemptId: Long): AccelerationTiming? {
        val timing = accelerationTiming
        if (timing != null && timing.attemptId == attemptId && isCurrentAccelerationAttempt(attemptId)) {
            return timing
        }
        return null
    }

    /**
     * Ends the drain wait because the manager reports a starting or started service: the flags
     * make waitForManagerDrain return true, the drain deadline is cleared and the start budget
     * begins. It runs once per wait, since accelerationFailed is set here and checked on entry.
     */
    fun markGenerationActivated(attemptId: Long, reason: String) {
        if (!isCurrentAccelerationAttempt(attemptId) || !accelerationActive || accelerationFailed) return
        accelerationFailed = true; accelerationSucceeded = false; drainDeadlineMs = 0L
        boostPanelJob?.cancel()
        boostPanelJob = null
        timingEnd(attemptId, "service_drain_wait", "generation_activated:$reason")
        startServiceBudgetIfNeeded(attemptId)
        AppLog.logI("budgetMs=${computeRemainingTimeoutMs()}")
    }

    /**
     * A start failure with no flow active only hides the loading state. Otherwise the message
     * becomes the start-failed text, or the timeout text when blank; a drain timeout keeps
     * resources while any other failure runs the full teardown.
     */
    fun handleServiceStartFailed(message: String?, failure: StartFailureKind?) {
        if (!accelerationActive && !disposed) {
            hideLoadingUiState()
            return
        }
        val reason = if (message != null && !message.isBlank()) {
            ResourceStrings.getString(R.string.tv_node_probe_vpn_start_failed, message)
        } else {
            ResourceStrings.getString(R.string.tv_node_probe_vpn_start_timeout, null)
        }
        if (failure == StartFailureKind.ServiceDrainTimeout) {
            teardownAcceleration(reason, preserveResources = true)
            return
        }
        teardownAcceleration(reason)
    }

    fun hideLoadingUiState() {
        launchMain { applyHideLoadingUiState() }
    }

    /**
     * Makes the attempt current and resets per-attempt state: phase SelectingNode, no session save
     * time, no continuation, any stop UI generation reset to idle, no committed stop and a fresh
     * timing. A timing still waiting for a dialog dismissal is finished as success first.
     */
    fun beginAccelerationAttempt(attempt: AccelerationAttempt, clickedAt: Long): Long {
        attemptCounter.incrementAndGet()
        currentAttempt = attempt
        activeAttemptState = AttemptPhase.SelectingNode
        boostTickStart = 0L
        continuationFlow.value = null
        synchronized(stopLock) {
            val stopUiGeneration = currentState.stopUiGeneration
            if (currentState.stopUiPhase != StopUiPhase.Idle || stopUiGeneration != 0L ||
                currentState.stopUiMode != StopUiMode.AnimatedStop
            ) {
                updateState {
                    copy(
                        stopUiPhase = StopUiPhase.Idle,
                        stopUiGeneration = 0L,
                        stopUiMode = StopUiMode.AnimatedStop,
                    )
                }
                AppLog.logD("[NodeUi] invalidate stop UI generation=$stopUiGeneration for new attempt")
            }
        }
        committedStopGeneration = 0L
        updateState { copy(isSpeedUpWaiting = false, allowRetryAfterFailedAcceleration = false, userStopCommittedGeneration = 0L) }
        val guard = dialogDismissGuard
        if (guard != null) {
            guard.second.finish("success", reason = "ui_completion_not_observed")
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
     * Both sides must agree on the attempt; e.g. local attempt 7 while the manager is already on 8
     * gives false for 7.
     */
    fun isCurrentAccelerationAttempt(attemptId: Long): Boolean {
        val attempt = currentAttempt
        return attempt != null && attempt.id == attemptId &&
            accelerationManager.isAccelerationAttemptCurrent(attemptId)
    }

    fun isStopTeardownInProgress(): Boolean = currentState.isStopTeardown

    fun isVpnPermissionResultPending(): Boolean {
        val stage = continuationFlow.value?.stage
        return stage == ContinuationStage.VpnPermissionLaunchedForConfig ||
            stage == ContinuationStage.VpnPermissionLaunchedForService
    }

    /**
     * Phases apply only to the local current attempt; others are logged and dropped.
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
        if (currentState.speedUpWaitingPhase == nb) return
        updateState { copy(speedUpWaitingPhase = nb) }
    }

    /**
     * Publishes the resolved status, syncs the page with the manager's session through launchIo,
     * and when the panel should show brings up the session's start time, node lists, ticker and,
     * in the foreground, the status client; otherwise ticker and panel stop.
     */
    suspend fun onVpnServiceStatus(status: ServiceState) {
        val effectiveStatus = resolveEffectiveStatus(status)
        serviceStatus.emit(effectiveStatus)
        updateState { copy(serviceStatus = effectiveStatus) }
        val accelerationSession = accelerationManager.accelerationSession
        launchIo { syncAccelerationState() }
        if (!accelerationManager.shouldShowBoostPanel(effectiveStatus, currentState.gamePackageName)) {
            stopElapsedTicker()
            stopBoostPanelRefresh()
            return
        }
        if (accelerationSession != null) {
            updateState { copy(accelerationSession = accelerationSession) }
            updateState { copy(isProbingConnectivity = false) }
            publishStartTime(accelerationSession)
            refreshNodeEntity()
        }
        startElapsedTicker()
        if (ForegroundMonitor.isForeground.value) {
            statusRouter.connect()
        }
    }

    /**
     * Checks before the service starts: the previous service must have drained, the start budget
     * must have time left and a created profile must exist. Each failure tears down and returns
     * null, and a drain failure keeps resources; e.g. 0 ms left gives the timeout teardown.
     */
    suspend fun startServiceAndGetProfileId(attemptId: Long): Long? {
        if (!waitForManagerDrain(attemptId)) {
            if (accelerationActive) {
                val reason = ResourceStrings.getString(R.string.tv_node_probe_vpn_start_failed, "VPN service release timeout")
                teardownAcceleration(reason, preserveResources = true)
            }
            return null
        }
        if (computeRemainingTimeoutMs() <= 0L) {
            val reason = ResourceStrings.getString(R.string.tv_node_probe_vpn_start_timeout, null)
            teardownAcceleration(reason)
            return null
        }
        val profileId = currentState.createdProfile?.id
        if (profileId == null) {
            val reason = ResourceStrings.getString(R.string.tv_node_probe_vpn_start_failed, "missing profile")
            teardownAcceleration(reason)
        }
        return profileId
    }

    /**
     * Moves the continuation to its launched stage only at the await stage for this attempt and
     * when the guard accepts the launch, so a second call does not open the prompt twice.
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

    /**
     * Same one-launch rule for the notification permission prompt.
     */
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
     * Chooses the await and launched stages from forConfig, then applies the same one-launch rule.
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
     * Waits while accelerationSucceeded is set, checking the manager every 50 ms. A starting or
     * started status calls markGenerationActivated and ends the wait with true; a stale attempt,
     * inactive flow or passed drain deadline gives false; a failed status read counts as Stopping.
     * Example: waiting started without drain leaves the flags false and true, so the call returns
     * true at once.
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
            if (drainDeadlineMs > 0L && SystemClock.elapsedRealtime() >= drainDeadlineMs) {
                AppLog.logE("[AccelerationTiming] attempt=$attemptId stage=service_drain_wait outcome=timeout")
                return false
            }
            delay(50L)
        }
        // After markGenerationActivated the flags are false and true, giving true; markStopped
        // sets both false, giving false.
        return !accelerationSucceeded && accelerationFailed
    }

    /**
     * Waits until the project VPN runtime is released for the given stop generation.
     * After 3s a Stopping status is emitted and polling slows down.
     */
    suspend fun monitorStopTeardown(attemptId: Long) {
        val waitStartedAt = SystemClock.elapsedRealtime()
        var showWarning = false
        // The parameter carries a stop generation; the loop ends once a newer stop changes
        // currentGeneration or the UI's stop generation.
        while (currentCoroutineContext().isActive && attemptId == currentGeneration &&
            currentState.stopUiGeneration == attemptId
        ) {
            val hint = accelerationManager.refreshEngineAliveHint()
            val vpn = accelerationManager.hasActiveSystemVpnTransport()
            val other = vpn && accelerationManager.isOtherVpnActive()
            if (VpnRelease.isProjectVpnRuntimeReleased(hint, vpn, other)) {
                AppLog.logI("${SystemClock.elapsedRealtime() - waitStartedAt} externalVpn=$other")
                return
            }
            val elapsed = SystemClock.elapsedRealtime() - waitStartedAt
            // Example: 3000 ms without a release publishes Stopping and shows the waiting view
            // once, and polls slow from 50 ms to 500 ms.
            if (!showWarning && elapsed >= 3000L) {
                AppLog.logW("externalVpn=$other")
                showWarning = true
                serviceStatus.emit(ServiceState.Stopping)
                updateState { copy(isSpeedUpWaiting = true) }
            }
            delay(if (showWarning) 500L else 50L)
        }
    }

    /**
     * Runs after the success UI closed: the waiting view ends, runtime flags reset and the attempt
     * is finished at the manager as flow_finished, then the open dialog timing completes.
     */
    internal fun onAccelerationUiSettled() {
        updateState { copy(isSpeedUpWaiting = false) }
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
     * Accepts the result also at the await stage, for a result that arrives without a launch; it
     * records the result and moves the attempt to the config VPN permission.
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
        updateState { copy(pendingNodePickerAttemptId = null) }
    }

    private val _pendingContinuation get() = accelerationContinuationFlow
    /**
     * Job of the total speed-up timeout armed by onSpeedUpWaitingDialogShown.
     */
    private var probeJob2: Job? = null
    private var serviceStartJob: Job? = null
    private var serviceProbeJob: Job? = null
    private val timing: AccelerationTiming? get() = accelerationTiming
    private var elapsedBaseMillis: Long = 0L
    /**
     * Set with boostPanelPageVisible by setBoostPanelPageVisible; refreshBoostPanelStats does
     * nothing while it is false.
     */
    internal var boostPanelEnabled: Boolean = false
    private var serviceStartedAt: Long = 0L
    private var serviceConnectedAt: Long = 0L
    @Volatile
    private var serviceReady: Boolean = false
    @Volatile
    private var serviceProbePending: Boolean = false
    @Volatile
    private var serviceProbeAt: Long = 0L
    private var activeGameIdentity: GameIdentity? = null
    internal val appContext: Context
        get() = context

    /**
     * Accepts the notification answer at the await or launched stage for the current attempt; with
     * no result value, any answer moves the continuation on to the installed-apps permission.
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
        setAttemptPhase(attemptId, AccelerationAttemptPhase.AwaitingInstalledAppsPermission)
        AppLog.logI("[AccelerationContinuation] advance attempt=$attemptId stage=await_installed_apps_permission")
    }

    /**
     * Arms the total speed-up timeout from the moment the waiting dialog appeared; invalid input,
     * a stale attempt or a waiting view for another attempt arms nothing. Example: shown at 1000
     * ms with budget 10000 and now 3000 gives deadline 11000 and remainingMs 8000; now 12000 gives
     * 0, so the timeout fires at once.
     */
    fun onSpeedUpWaitingDialogShown(attemptId: Long, shownElapsedMs: Long) {
        if (attemptId < 0L || shownElapsedMs <= 0L) return
        if (!currentState.isSpeedUpWaiting ||
            currentState.speedUpWaitingAttemptId != attemptId ||
            !isCurrentAccelerationAttempt(attemptId)
        ) {
            AppLog.logD("[SpeedUp] ignore waiting dialog shown stale attempt=$attemptId")
            return
        }
        // The timeout for this attempt is already running.
        if (probeJob2?.isActive == true && pendingAttemptId == attemptId) return
        cancelSpeedUpTimeout()
        val totalBudgetMs =
            if (EmulatorDetector.INSTANCE.usesExtendedVpnProbe()) {
                15_000L
            } else {
                10_000L
            }
        val deadlineElapsedMs = shownElapsedMs + totalBudgetMs
        lastEventAt = deadlineElapsedMs
        pendingAttemptId = attemptId
        val remainingMs = (deadlineElapsedMs - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
        AppLog.logI("[SpeedUp] total timeout armed attempt=$attemptId remainingMs=$remainingMs")
        probeJob2 =
            viewModelScope.launch {
                SpeedUpTimeoutCoroutine(remainingMs, attemptId)
            }
    }

    /**
     * When the VPN permission is already granted the await stage moves on without a prompt: for
     * config the fetch continues, for the service the continuation becomes GenerateConfiguration.
     * The passed stage must still match the pending one.
     */
    internal fun onVpnAlreadyGranted(continuation: AccelerationContinuation) {
        if (!isCurrentAccelerationAttempt(continuation.attemptId)) return
        val current = _pendingContinuation.value
        if (current?.stage != continuation.stage) return
        when (continuation.stage) {
            AccelerationContinuationStage.AwaitVpnPermissionForConfig -> {
                continueFetchConfigAfterVpnPermission(continuation)
            }

            AccelerationContinuationStage.AwaitVpnPermissionForService -> {
                _pendingContinuation.value =
                    continuation.copy(stage = AccelerationContinuationStage.GenerateConfiguration)
                updateState { copy(speedUpWaitingPhase = ConfigStage.FETCH_CONFIG) }
                AppLog.logI("[AccelerationContinuation] advance attempt=${continuation.attemptId} stage=generate_config")
            }

            else -> Unit
        }
    }

    /**
     * Takes the VPN prompt result. The pending continuation must be at a launched stage and the
     * caller's at the matching await stage for the same current attempt. A denial fails the
     * attempt with the permission dialog; a grant returns to the config await stage and continues
     * the fetch, or moves the service path to GenerateConfiguration.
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
                    reason = "vpn_permission_denied",
                    userMessage = ResourceStrings.getString(R.string.tv_vpn_permission_required_for_boost, null)!!,
                    presentation = UserFailurePresentation.Dialog,
                ),
                current.attemptId,
            )
            return
        }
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

    fun onVpnServiceLaunchDispatched(attemptId: Long) {
        launchMain {
            dispatchServiceIntent(attemptId)
        }
    }

    fun onVpnServiceStatusChanged(status: ServiceState) {
        launch {
            // The status goes through the page's status pipeline under the boost panel lock (see
            // VpnServiceStatusCoroutine), then ownership is read again.
            VpnServiceStatusCoroutine(this@VpnAccelerationController, status)
        }
    }

    /**
     * Marks the stop UI for a notification stop; generations below the expected one or not above
     * elapsedBaseMillis are ignored. When the page shows the stopped game's session and no
     * teardown runs, the stop generation moves past every seen one; e.g. activeGeneration 3,
     * currentGeneration 4 and stopUiGeneration 5 give max(3, 6) = 6.
     */
    fun onNotificationStop(activeGeneration: Long, pkg: String) {
        if (activeGeneration < expectedGeneration) return
        if (activeGeneration <= elapsedBaseMillis) return
        expectedGeneration = activeGeneration
        val activePanel = pkg == currentState.accelerationSession?.gamePackageName &&
            pkg == currentState.gamePackageName
        if (activePanel && !currentState.isStopTeardown) {
            val nextGeneration = maxOf(
                activeGeneration,
                maxOf(currentGeneration + 1L, currentState.stopUiGeneration + 1L),
            )
            currentGeneration = nextGeneration
            updateState {
                copy(
                    stopUiGeneration = nextGeneration,
                    stopUiPhase = StopUiPhase.Stopping,
                    stopUiStartedAtMs =
                        if (stopUiStartedAtMs > 0L) stopUiStartedAtMs else SystemClock.elapsedRealtime(),
                )
            }
        }
        AppLog.logI("[NotificationStop] UI stopping generation=$activeGeneration currentPanel=$activePanel")
    }

    /**
     * While waiting already shows only the phase changes; otherwise a pending speed-up intent
     * tagged with the current attempt id is left for the page.
     */
    fun beginSpeedUp(nb: ConfigStage) {
        if (currentState.isSpeedUpWaiting) {
            setSpeedUpWaitingPhase(nb)
            return
        }
        AppLog.logD("[SpeedUp] begin phase=$nb")
        val attemptId = currentAttempt?.id
        updateState { copy(pendingSpeedUpIntent = PendingSpeedUpIntent(nb = nb, expectedAttemptId = attemptId)) }
    }

    /**
     * Queues a switch only for the page's own game with a non-blank session key, and only when
     * none is queued or running.
     */
    fun queueGameSwitch(paidUserHint: String, pkg: String) {
        val sameAttemptContext = pkg == currentState.gamePackageName
        val skip = !sameAttemptContext || paidUserHint.isBlank()
        val busy = currentState.gameSwitchRequest != null || gameSwitchJob?.isActive == true
        if (!skip && !busy) {
            updateState {
                copy(gameSwitchRequest = GameSwitchRequest(expectedSessionKey = paidUserHint, targetPackageName = pkg))
            }
        }
    }

    /**
     * Publishes a new stop generation newer than every one seen so far, or returns null when a stop is already
     * in progress.
     */
    fun beginStopTransaction(reason: String, mode: AnimatedStopState): Long? =
        synchronized(stopLock) {
            if (!currentState.isStopTeardown && currentState.stopUiPhase != StopUiPhase.Stopping) {
                // Example: currentGeneration 3, stopUiGeneration 5, lastSpeedGeneration 2 and
                // elapsedBaseMillis 0 give generation 6.
                val generation = maxOf(
                    currentGeneration + 1L,
                    currentState.stopUiGeneration + 1L,
                    lastSpeedGeneration + 1L,
                    elapsedBaseMillis + 1L,
                )
                currentGeneration = generation
                updateState {
                    copy(stopUiGeneration = generation, stopUiPhase = StopUiPhase.Stopping, stopUiMode = mode, isStopTeardown = true)
                }
                AppLog.logI("[StopTeardown] transaction published generation=$generation reason=$reason mode=$mode")
                generation
            } else {
                AppLog.logD(
                    "[StopTeardown] skip duplicate begin reason=$reason generation=" +
                        currentState.stopUiGeneration,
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

    /**
     * Starts the stats collector once while the panel is enabled and should show: under stateLock
     * a job is made only when none exists or the last was cancelled. It copies the status of each
     * poll tick into UI state, keeping the old downlink when the monitor has none.
     */
    fun refreshBoostPanelStats(status: ServiceState) {
        val effectiveStatus = resolveEffectiveStatus(status)
        if (!boostPanelEnabled) return
        if (!accelerationManager.shouldShowBoostPanel(effectiveStatus, currentState.gamePackageName)) {
            return
        }
        synchronized(stateLock) {
            val job = boostPanelJob
            if (job == null || job.isCancelled) {
                val newJob =
                    viewModelScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
                        boostPanelRefreshTick.collect {
                            val state = boostStatsFlow.value
                            if (state != null) {
                                updateState {
                                    copy(
                                        serviceStatus = state,
                                        downlink = TrafficSpeedMonitor.getFormattedForReport() ?: downlink,
                                    )
                                }
                            }
                        }
                    }
                boostPanelJob = newJob
                newJob.start()
            }
        }
    }

    /**
     * Reads VPN ownership for the page's game through launchIo and publishes it under a new
     * request number, so a later read supersedes this one; nothing happens without a game package.
     */
    fun refreshVpnOwnership(reason: String) {
        val pkg = currentState.gamePackageName
        if (pkg.isNullOrBlank()) return
        val seq = requestGeneration.incrementAndGet()
        val stopping = currentState.isStopTeardown
        launchIo {
            val snapshot = accelerationManager.resolveVpnOwnershipSnapshot(pkg, stopping)
            publishVpnEntryState(snapshot, pkg, seq, reason)
        }
    }

    /**
     * Uses the node's location label first, then the session's saved display name; blank values
     * count as missing.
     */
    fun resolveBoostNodeDisplayName(): String? {
        val selected = resolveSelectedNode()
        selected?.let { shared ->
            shared.locationLabel()?.takeIf { it.isNotBlank() }?.let { return it }
        }
        currentState.accelerationSession?.nodeDisplayName?.takeIf { it.isNotBlank() }?.let { return it }
        return null
    }

    suspend fun resolveVpnOwnershipForClick(pkg: String): VpnOwnershipSnapshot {
        val seq = requestGeneration.incrementAndGet()
        val fresh =
            accelerationManager.resolveVpnOwnershipSnapshot(pkg, currentState.isStopTeardown)
        // A committed user stop with no running attempt means the VPN is being torn down, so it counts as ready.
        val isStopPending = currentState.userStopCommittedGeneration > 0L &&
            currentState.userStopCommittedGeneration == committedStopGeneration &&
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
        // The adjusted snapshot is returned to the caller even when a newer request keeps it from
        // being published.
        if (isCurrentRequest(seq, pkg)) {
            publishVpnEntryState(adjusted, pkg, seq, "click")
        }
        return adjusted
    }

    /**
     * Clears the service start and probe state; accelerationActive false also makes the waits and
     * budget timers stop at their next check.
     */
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

    /**
     * Hiding stops panel polling; showing refreshes ownership and then the panel.
     */
    fun setBoostPanelPageVisible(visible: Boolean, status: ServiceState? = null) {
        boostPanelEnabled = visible
        boostPanelPageVisible = visible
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
        val mergedName = gameName?.takeIf { it.isNotBlank() }
        updateState {
            copy(
                gamePackageName = pkg,
                gameName = mergedName,
                gameRef = identity.gameRef,
                gameCountry = identity.country,
                gamePlatform = identity.gamePlatform,
                localityName = identity.localityName,
            )
        }
        // With an attempt running ownership is refreshed at once; otherwise persistGamePackage
        // does that through launchIo.
        if (currentAttempt != null) {
            refreshVpnOwnership("game_package_set_active_attempt")
        } else {
            launchIo { persistGamePackage(pkg) }
        }
        // The game ref goes in as the icon url argument, which loadGameDetail uses only when the
        // identity has no game ref.
        fetchGameDetail(pkg, mergedName, identity.gameRef?.takeIf { it.isNotBlank() })
    }

    /**
     * Restarts panel polling: old jobs stop, the collector starts, and a new poll loop ticks once
     * a second.
     */
    fun startBoostPanelRefresh(status: ServiceState) {
        val effectiveStatus = resolveEffectiveStatus(status)
        if (!accelerationManager.shouldShowBoostPanel(effectiveStatus, currentState.gamePackageName)) {
            return
        }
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

    /**
     * boostPanelJob is cancelled but kept; refreshBoostPanelStats sees it cancelled and makes a
     * new one.
     */
    fun stopBoostPanelRefresh() {
        boostPanelRefreshJob?.cancel()
        boostPanelRefreshJob = null
        val job = synchronized(stateLock) { boostPanelJob }
        job?.cancel()
    }

    /**
     * Hides the boost UI at once: ticker, polling, status client and report workers stop, runtime
     * prefs are cleared and the elapsed text resets.
     */
    fun stopBoostUiImmediately(cancelSpeedUp: Boolean = false) {
        stopElapsedTicker()
        stopBoostPanelRefresh()
        statusRouter.disconnect()
        ReportStateWorker.cancel(appContext)
        ReportNodeAccelerateWorker.cancel(appContext)
        AppPrefs.clearAccelerationRuntimeState()
        updateState { copy(elapsedText = "00:00:00", isImmediateHide = true) }
        if (cancelSpeedUp) {
            endSpeedUp()
        }
    }

    fun stopElapsedTicker() {
        elapsedTickerJob?.cancel()
        elapsedTickerJob = null
    }

    /**
     * The user's stop, skipped when no flow or service is active or a teardown already shows. The
     * cleanup snapshot is taken before anything is cleared; then a stop transaction begins, the
     * engine stops, jobs, attempt, UI work and saved runtime state are cleared, and the generation
     * is committed so late ownership reports are held back. The release wait and profile deletion
     * run afterwards through launchIo.
     */
    fun stopVpnService() {
        val active =
            accelerationActive ||
                disposed ||
                attemptStarted ||
                accelerationManager.isVpnAccelerating() ||
                currentState.serviceStatus == ServiceState.Starting ||
                currentState.serviceStatus == ServiceState.Started
        if (!active) return
        if (currentState.isStopTeardown) return

        val session = currentState.accelerationSession ?: AppPrefs.nodeAccelerationSession
        val profileId = currentState.selectedProfileId.takeIf { it != -1L } ?: Settings.selectedProfile
        val snapshot =
            StopCleanupSnapshot(
                currentAttempt?.id,
                profileId,
                currentState.createdProfile,
                currentState.createdProfile?.typed?.path,
            )
        stopInProgress = true
        val generation = beginStopTransaction("user", AnimatedStopState.AnimatedStop) ?: return
        Settings.startedByUser = false
        runCatching { BoxService.stop() }.exceptionOrNull()?.let { error ->
            AppLog.logE("[StopTeardown] BoxService.stop failed: ${error.message}", error)
        }
        cancelNodeLatencyTest()
        clearServiceJobs()
        snapshot.attemptId?.let { attemptId -> finishActiveAttempt(attemptId, "stop_user") }
        stopElapsedTicker()
        stopBoostPanelRefresh()
        statusRouter.disconnect()
        ReportStateWorker.cancel(appContext)
        ReportNodeAccelerateWorker.cancel(appContext)
        AppPrefs.clearAccelerationRuntimeState()
        accelerationManager.clearAccelerationStarting()
        if (Settings.selectedProfile == snapshot.profileId) {
            Settings.selectedProfile = -1L
        }
        committedStopGeneration = generation
        stopInProgress = false
        serviceStatus.value = ServiceState.Stopping
        updateState { copy(userStopCommittedGeneration = generation) }
        AppLog.logI("[StopTeardown] UI/MMKV committed generation=$generation profile=${snapshot.profileId}")
        launchIo {
            runLocalStopTeardown(session = session, generation = generation, snapshot = snapshot)
        }
    }

    /**
     * Cancels connect and probe jobs and clears per-start values; disposed and attemptStarted
     * drop, so runConnectivityProbeIfNeeded and teardownAcceleration see no running start.
     */
    fun clearServiceJobs() {
        connectJob?.cancel()
        connectJob = null
        probeJob?.cancel()
        probeJob = null
        udpProbeJob?.cancel()
        udpProbeJob = null
        cachedAttemptId = null
        disposed = false
        resetVpnRuntimeState()
        cancelSpeedUpTimeout()
        attemptStarted = false
        activeGameIdentity = null
        currentGamePackage = null
        sharedConfig = null
    }

    fun testAllLatencies() {
        val nodeEntity = currentState.nodeEntity ?: return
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
     * The timing helpers record only for the local current attempt, so late callbacks of an old
     * attempt leave the timing alone.
     */
    internal fun timingBegin(attemptId: Long, stage: String) {
        if (currentAttempt?.id != attemptId) return
        timing?.begin(stage)
    }

    internal fun timingEnd(attemptId: Long, stage: String, detail: String? = null) {
        if (currentAttempt?.id != attemptId) return
        timing?.end(stage, detail)
    }

    internal fun timingMark(attemptId: Long, stage: String, detail: String? = null) {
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
        if (currentState.systemProxySwitching) return
        launchIo {
            systemProxyToggleCoroutine(on)
        }
    }

    fun cancelSpeedUpTimeout() {
        probeJob2?.cancel()
        probeJob2 = null
        pendingAttemptId = null
        lastEventAt = 0L
    }

    /**
     * Inputs of one post-start probe, built by prepareVpnProbe.
     */
    data class PreparedVpnProbe(
        val scope: AccelerationScopeSnapshot?,
        val nodePreflightPassed: Boolean,
        val urlTestGroupTag: String?,
        val proxyOutboundTag: String?,
        val extendedProbe: Boolean,
        val region: NodeTrafficRegion
    )

    /**
     * Replays the last UI-ready notification stop to new collectors and drops the oldest entry
     * when more than four are buffered.
     */
    val notificationStopFlow = MutableSharedFlow<NotificationStopState.UiReady>(
        replay = 1,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val boostLoadingFlow = MutableStateFlow(false)
    val trafficValue get() = TrafficSpeedMonitor.getFormattedForReport()

    var stopUiHideJob: Job? = null

    val accelerationController get() = installedAppsPermission
    val stateVersionFlow = MutableStateFlow(0L)
    @Volatile var elapsedTickerGeneration = 0L

    val maxRetryCount = 10

    /**
     * Listener callback for status messages: the downlink feeds the traffic monitor used by
     * reports and the panel, and the formatted rates go to UI state through launchMain.
     */
    override fun updateStatus(info: StatusMessage) {
        TrafficSpeedMonitor.update(info.downlink)
        // The page shows the core's current rates; the state version marks the refresh.
        launchMain {
            updateState {
                copy(uplink = Libbox.formatBytes(info.uplink) + "/s", downlink = Libbox.formatBytes(info.downlink) + "/s")
            }
            stateVersionFlow.value = stateVersionFlow.value + 1
        }
    }

    /**
     * Cleanup of the frozen profile after an abort: config file and profile are deleted, global
     * settings and workers are reset only when no other attempt started meanwhile, the stop is
     * reported and the frozen attempt's continuation and resources go.
     */
    suspend fun teardownAcceleration(
        serviceState: NodeAccelerationSession?,
        cleanupSnapshot: StopCleanupSnapshot
    ) {
        val frozenAttemptId = cleanupSnapshot.attemptId
        val profileId = cleanupSnapshot.profileId
        val profile = cleanupSnapshot.profile ?: ProfileManager.get(profileId)
        val profilePath = cleanupSnapshot.profilePath ?: profile?.typed?.path
        profilePath?.takeIf { it.isNotBlank() }?.let { stalePath ->
            runCatching {
                File(stalePath).delete()
            }.onFailure { err ->
                AppLog.logFailure("[StopTeardown] delete config failed: ", err.message, err)
            }
        }
        profile?.let { ProfileManager.delete(it) }
        val currentAttemptId = currentAttempt?.id
        if (currentAttemptId == null || (frozenAttemptId != null && currentAttemptId == frozenAttemptId)) {
            Settings.startedByUser = false
            if (Settings.selectedProfile == profileId) {
                Settings.selectedProfile = -1L
            }
            ReportStateWorker.cancel(context)
            ReportNodeAccelerateWorker.cancel(context)
            AppPrefs.clearLastPhoneStateNode()
        } else {
            AppLog.logD("activeAttempt=$currentAttemptId")
        }
        serviceState?.let { reportNodeAcceleration(it) }
        frozenAttemptId?.let { clearAttemptState(it) }
    }

    /**
     * Same cleanup for a user stop or a confirmed disconnect, except that each deletion failure is
     * logged and the workers are left alone.
     */
    suspend fun teardownFrozenProfile(
        serviceState: NodeAccelerationSession?,
        attemptId: Long?,
        profileId: Long,
        profile: Profile?,
        profilePath: String?
    ) {
        val frozenProfile = profile ?: ProfileManager.get(profileId)
        val frozenPath = profilePath ?: frozenProfile?.typed?.path
        frozenPath?.takeIf { it.isNotBlank() }?.let { stalePath ->
            val result = runCatching {
                File(stalePath).delete()
            }
            result.onFailure { err ->
                AppLog.logFailure("[StopTeardown] delete frozen config failed: ", err.message, err)
            }
        }
        frozenProfile?.let { p ->
            runCatching {
                ProfileManager.delete(p)
            }.onFailure { err ->
                AppLog.logFailure("[StopTeardown] delete frozen profile failed: ", err.message, err)
            }
        }
        val currentAttemptId = currentAttempt?.id
        if (currentAttemptId == null || (attemptId != null && currentAttemptId == attemptId)) {
            Settings.startedByUser = false
            if (Settings.selectedProfile == profileId) {
                Settings.selectedProfile = -1L
            }
        }
        serviceState?.let { reportNodeAcceleration(it) }
    }

    override fun writeConnectionEvents(events: ConnectionEvents?) {
        super.writeConnectionEvents(events)
    }

    fun clearSessionIfMatches(attemptId: Long) {
        val ctx = continuationFlow.value
        if (ctx?.attemptId == attemptId) {
            continuationFlow.value = null
            AppLog.logI("[AccelerationContinuation] clear attempt=$attemptId")
        }
    }

    /**
     * Per-attempt data is released only for matching ids, so a newer attempt's snapshot and scope
     * stay.
     */
    fun releaseAttemptResources(attemptId: Long) {
        accelerationController.clear(attemptId)
        if (nodeConfigSnapshot?.attemptId == attemptId) {
            nodeConfigSnapshot = null
        }
        if (accelerationScope?.attemptId == attemptId) {
            accelerationScope = null
        }
    }

    /**
     * UI cleanup for a notification stop at UiReady. A generation other than the expected one is
     * first marked through onNotificationStop if the page still shows that game; then jobs,
     * attempt, selection and boost UI are cleared, the stop generation is committed and the
     * handled generation becomes the floor for new stops.
     */
    suspend fun handleNotificationStop(request: NotificationStopState.UiReady) {
        if (expectedGeneration != request.generation) {
            val gate = currentState
            val session = gate.accelerationSession
            if (session?.gamePackageName != request.gamePackageName ||
                gate.gamePackageName != request.gamePackageName
            ) return
            onNotificationStop(request.generation, request.gamePackageName.orEmpty())
            if (expectedGeneration != request.generation) return
        }
        val attemptId = currentAttempt?.id
        clearServiceJobs()
        attemptId?.let { finishActiveAttempt(it, "notification_stop") }
        val state = currentState
        val code = if (state.selectedProfileId != -1L) state.selectedProfileId else Settings.selectedProfile
        Settings.startedByUser = false
        if (Settings.selectedProfile == code) Settings.selectedProfile = -1L
        accelerationManager.clearAccelerationStarting()
        stopBoostUiImmediately(true)
        boostUiActive = false
        committedStopGeneration = currentState.stopUiGeneration
        serviceStatus.emit(ServiceState.Stopped)
        updateState { copy(accelerationSession = null, isImmediateHide = true) }
        lastSpeedGeneration = request.generation
        expectedGeneration = 0L
        refreshVpnOwnership("notification_stop_runtime_released")
        AppLog.logI("[NotificationStop] UI ready generation=${request.generation}")
    }

    fun cancelAccelerationAttempt(detail: String) {
        finishCurrentAttempt(detail)
        updateState { copy(isLoading = false) }
    }

    // The members below are named by the parts above; each does what its callers expect.

    /** The manager's attempt as the controller keeps it. */
    internal fun dispatchAccelerationAttemptState(attempt: AccelerationAttempt?) {
        activeAttempt = attempt
    }

    /** Background work for the page may go on: the view model lives and no stop is tearing down. */
    internal fun canRun(): Boolean = viewModelScope.isActive && !currentState.isStopTeardown

    /** The page's root is laid out: ownership and the running session are read for it. */
    fun onRootPosted() {
        refreshVpnOwnership("root_posted")
        launchIo { syncAccelerationState() }
    }

    /**
     * The accelerate tap: another VPN or another game's acceleration is reported instead of
     * starting; otherwise an attempt begins and goes on with the tapped node or the node picker.
     */
    suspend fun startGameAccelerationFlow(
        packageName: String,
        selectionDialog: NodeSelectDialog?,
        state: NodeUiState,
        totalStartMillis: Long,
        explicitNode: Shared?,
    ) {
        val ownership = resolveVpnOwnershipForClick(packageName)
        // Another VPN active or set always-on ends the tap with a flag for the page.
        if (ownership.hasExternalActiveVpn || ownership.hasExternalAlwaysOnVpn) {
            selectionDialog?.resetForFailure()
            updateState { copy(pendingGameSwitchExternalVpn = true) }
            return
        }
        // Another game's VPN shows a dialog; this game's own running, starting or stopping VPN
        // ignores the tap.
        when (ownership.state) {
            VpnOwnership.OwnOtherGame, VpnOwnership.StartingOtherGame -> {
                selectionDialog?.resetForFailure()
                sendEvent(NodeEvent.ShowOtherGameAcceleratingDialog)
                return
            }
            VpnOwnership.OwnCurrentGame, VpnOwnership.StartingCurrentGame, VpnOwnership.Stopping -> {
                selectionDialog?.resetForFailure()
                return
            }
            else -> Unit
        }
        val attemptId = beginAccelerationAttempt(packageName, totalStartMillis)
        if (attemptId == null) {
            selectionDialog?.resetForFailure()
            return
        }
        timingRecordFrom(attemptId, "click_to_attempt", totalStartMillis, null)
        // A retry from a still-open picker hands that picker the new attempt.
        selectionDialog?.bindRetryAttempt(attemptId, explicitNode)
        // A node given with the tap skips the picker and goes straight to confirmation; otherwise
        // node lists load, forced only when none are cached.
        if (explicitNode != null) {
            if (!confirmNodeSelection(explicitNode, attemptId)) selectionDialog?.resetForFailure()
            return
        }
        fetchNodes(state.nodeEntity == null, attemptId)
    }

    /** A config preparation step begins: the waiting view shows its stage and timing starts. */
    private fun beginProgressStep(step: ProgressStep) {
        // WAF_GATE and FETCH_CONFIG both show FETCH_CONFIG; only TUNNEL shows its own phase.
        setSpeedUpWaitingPhase(if (step == ProgressStep.TUNNEL) ConfigStage.TUNNEL else ConfigStage.FETCH_CONFIG)
        currentAttempt?.let { timingBegin(it.id, "progress_" + step.name.lowercase()) }
    }

    private fun completeProgressStep(step: ProgressStep) {
        currentAttempt?.let { timingMark(it.id, "progress_" + step.name.lowercase(), "done") }
        if (step == ProgressStep.TUNNEL) setSpeedUpWaitingPhase(ConfigStage.CONNECT_NODE)
    }

    /** The VPN start time of this attempt's engine, or null when it has not started. */
    private suspend fun awaitVpnStartedAt(attemptId: Long): Long? = withContext(Dispatchers.IO) {
        // The probe starts as the service intent is sent: waits for the engine within the probe budget.
        val until = SystemClock.elapsedRealtime() + defaultProbeBudgetMs()
        // Polls every 20 ms, so the 10 s budget allows about 500 reads before giving up.
        while (isCurrentAccelerationAttempt(attemptId)) {
            val startedAt = runCatching { Libbox.newStandaloneCommandClient().startedAt }.getOrDefault(0L)
            if (startedAt > 0L) return@withContext startedAt
            if (SystemClock.elapsedRealtime() >= until) break
            delay(20)
        }
        null
    }

    /** The earlier of two deadlines; a value of 0 or less means no deadline. */
    private fun earliestProbeDeadline(first: Long, second: Long): Long? =
        listOf(first, second).filter { it > 0L }.minOrNull()

    private fun defaultProbeBudgetMs(): Long =
        if (EmulatorDetector.INSTANCE.usesExtendedVpnProbe()) 15_000L else 10_000L

    /** A failure while the config was prepared: reported as a start failure of the attempt. */
    private fun handleAccelerationFailure(failure: AccelerationFailure, attemptId: Long) {
        handleAttemptFailedBeforeService(
            AccelerationStartFailure(failure.reason, failure.userMessage, failure.throwable, failure.presentation),
            attemptId,
        )
    }

    /**
     * Stops the probes, the connect job and the total timeout; vpnProbeActive false makes
     * isCurrentVpnProbe reject running probes.
     */
    private fun cancelProbeJobs() {
        vpnProbeActive = false
        vpnProbeJob?.cancel()
        vpnProbeJob = null
        udpProbeJob?.cancel()
        udpProbeJob = null
        connectJob?.cancel()
        connectJob = null
        cancelSpeedUpTimeout()
    }

    /** Begins a new attempt for the game the stopped attempt belonged to; returns its id. */
    private fun restartAttempt(attempt: AccelerationAttempt, clickedAt: Long): Long =
        beginAccelerationAttempt(attempt, clickedAt)

    /** The speed-up wait gave up: the attempt is torn down with the message. */
    private fun onSpeedUpFailed(message: String) {
        teardownAcceleration(message)
    }

    /** Records how the attempt ended in its timing. */
    internal fun notifyAccelerationState(attemptId: Long, outcome: String, stage: String? = null, detail: String? = null) {
        AppLog.logI("[AccelerationState] attempt=$attemptId outcome=$outcome stage=$stage detail=$detail")
        timingMark(attemptId, "acceleration_$outcome", detail ?: stage)
    }

    /** The probe phase is over: no probe runs and the speed-up wait ends. */
    private fun finishVpnProbe() {
        vpnProbeActive = false
        endSpeedUp()
    }

    /** From the config fetch on, the picker shows the speed-up wait of this attempt. */
    private fun startSpeedUpWaiting(attemptId: Long) {
        updateState {
            copy(
                isSpeedUpWaiting = true,
                speedUpWaitingAttemptId = attemptId,
                speedUpWaitingPhase = ConfigStage.FETCH_CONFIG,
            )
        }
    }

    private fun recordProbeSuccess(success: ProbeResult.Success) {
        AppLog.logI("[Probe] success trafficVerified=${success.trafficVerified} traffic=${success.networkTraffic}")
    }

    /** Packages of the installed apps that open web links (the browsers). */
    private fun installedBrowserPackages(packageManager: android.content.pm.PackageManager): Set<String> {
        // A browsable view intent for http matches apps that open web links; MATCH_ALL asks the
        // package manager not to filter the results, and the LinkedHashSet keeps query order
        // without duplicates.
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("http://"))
            .addCategory(android.content.Intent.CATEGORY_BROWSABLE)
        return packageManager.queryIntentActivities(intent, android.content.pm.PackageManager.MATCH_ALL)
            .mapNotNull { it.activityInfo?.packageName }
            .toCollection(LinkedHashSet())
    }

    /**
     * The game is the only game package and the app's own package the only tunnel-punch package.
     */
    private fun buildAccelerationScopeSnapshot(
        attemptId: Long,
        mode: ScopeMode,
        appPackage: String,
        gamePackage: String,
        browserPackages: Set<String>,
        googlePlayPackages: Set<String>,
    ): AccelerationScopeSnapshot = AccelerationScopeSnapshot(
        attemptId = attemptId,
        // validationError requires the generation to be the attempt's id.
        scopeGeneration = attemptId,
        mode = mode,
        targetGamePackage = gamePackage,
        gamePackages = setOf(gamePackage),
        googlePlayPackages = googlePlayPackages,
        tunnelPunchPackages = setOf(appPackage),
        browserPackages = browserPackages,
    )

    private fun discardAccelerationScope(attemptId: Long) {
        if (accelerationScope?.attemptId == attemptId) {
            accelerationScope = null
        }
    }

    private fun applySessionToBoostPanel(session: NodeAccelerationSession) {
        publishStartTime(session)
        startElapsedTicker()
    }

    private fun refreshBoostPanel(status: ServiceState? = null) {
        if (status != null) refreshBoostPanelStats(status) else updateBoostPanel()
    }

    /** Waits for the previous service to drain; a drain that never comes fails the start. */
    private suspend fun runServiceDrainWait(attemptId: Long) {
        // A successful drain starts the budget; a failed drain with the attempt still active is
        // reported as a drain timeout.
        if (waitForManagerDrain(attemptId)) {
            startServiceBudgetIfNeeded(attemptId)
        } else if (accelerationActive && isCurrentAccelerationAttempt(attemptId)) {
            timingEnd(attemptId, "service_drain_wait", "timeout")
            handleServiceStartFailed(null, StartFailureKind.ServiceDrainTimeout)
        }
    }

    /** The attempt is current and the manager still reports a starting or started service. */
    private fun isAttemptServiceAlive(attemptId: Long): Boolean {
        if (!isCurrentAccelerationAttempt(attemptId)) return false
        val status = accelerationManager.currentStatus()
        return status == ServiceState.Starting || status == ServiceState.Started ||
            accelerationManager.engineAlive.value
    }

    private fun remainingWaitMs(): Long = computeRemainingTimeoutMs()

    /** Time left in the service start budget; the default budget while none is running. */
    fun computeRemainingTimeoutMs(): Long {
        val deadline = deadlineElapsedMs
        if (deadline <= 0L) return defaultProbeBudgetMs()
        // Example: deadline 20000 and now 18500 gives 1500; now 21000 gives 0.
        return (deadline - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
    }

    /** The attempt is over: no start, probe or drain is pending any more. */
    private fun markStopped() {
        accelerationActive = false
        attemptStarted = false
        vpnStartPending = false
        vpnProbeActive = false
        accelerationSucceeded = false
        accelerationFailed = false
        drainDeadlineMs = 0L
        deadlineElapsedMs = 0L
    }

    /** Tears down a failed start: the stop runs silently and the error is shown if asked. */
    private suspend fun abortTeardown(
        persistedSession: NodeAccelerationSession?,
        activeAttemptId: Long,
        showErrorState: Boolean,
        err: String?,
    ) {
        if (showErrorState && !err.isNullOrBlank()) emitEvent(UiEvent.ShowToast(err))
        val profile = currentState.createdProfile
        val profileId = if (currentState.selectedProfileId != -1L) currentState.selectedProfileId else Settings.selectedProfile
        // The profile snapshot is taken before clearServiceJobs and finishActiveAttempt below.
        val snapshot = StopCleanupSnapshot(currentAttempt?.id, profileId, profile, profile?.typed?.path)
        clearServiceJobs()
        snapshot.attemptId?.let { finishActiveAttempt(it, "abort") }
        abortAndTeardown(persistedSession, activeAttemptId, snapshot)
    }

    fun resolveEffectiveStatus(status: ServiceState?): ServiceState = resolveServiceStatus(status) ?: ServiceState.Stopped

    private suspend fun deleteCreatedProfile(profile: Profile) {
        runCatching { ProfileManager.delete(profile) }
            .onFailure { AppLog.logW("[AccelerationState] rollback failed profile delete: " + it.message, it) }
    }

    /** The stop UI of this generation is done: ready is published and the teardown flag drops. */
    private fun completeStopUi(generation: Long, reason: String) {
        publishStopUiReady(generation, reason)
        clearStopUiIfCurrent(generation)
    }

    /** Cleanup after a confirmed disconnect: the frozen profile goes and the stop is reported. */
    private suspend fun notifyDisconnectedCleanup(
        force: Boolean,
        cleanupProfile: Profile?,
        cleanupProfileId: Long,
        cleanupGeneration: Long,
        persistedSession: NodeAccelerationSession?,
    ) {
        AppLog.logI("[StopTeardown] disconnected cleanup force=$force generation=$cleanupGeneration")
        teardownFrozenProfile(persistedSession, null, cleanupProfileId, cleanupProfile, cleanupProfile?.typed?.path)
    }

    /** An orphaned project VPN on this page is released, then ownership is read again. */
    private suspend fun recoverOrphanedEntryPage(requestId: Long, gamePackageName: String?) {
        if (!isCurrentRequest(requestId, gamePackageName)) return
        val released = continuationStore.recoverOrphanedProjectVpn()
        AppLog.logI("[VpnRecovery] page recovery released=$released")
        refreshVpnOwnership("orphan_page_recovery")
    }

    /**
     * Claims the continuation the caller holds, if it is still the pending one: only one caller
     * gets it, and it is no longer pending afterwards.
     */
    private fun claimFetchConfigContinuation(continuation: AccelerationContinuation): AccelerationContinuation? =
        synchronized(continuationLock) {
            val current = continuationFlow.value
            if (current != null && current.attemptId == continuation.attemptId && current.stage == continuation.stage) {
                continuationFlow.value = null
                // The pending continuation's node wins; the caller's node fills in only when it
                // has none.
                current.copy(node = current.node ?: continuation.node)
            } else {
                null
            }
        }

    /** Runs one connectivity probe generation for the attempt (see VpnProbeCoroutine). */
    private suspend fun runVpnConnectivityProbe(attemptId: Long, probeGeneration: Int) {
        vpnProbeGeneration = probeGeneration
        vpnProbeActive = true
        VpnProbeCoroutine(this, attemptId, probeGeneration).run()
    }

    /** Loads the game detail; a result for an older generation is dropped. */
    private suspend fun loadGameDetail(
        gamePackageName: String,
        gameName: String?,
        iconUrl: String?,
        generation: Long,
        identity: GameIdentity,
    ) {
        updateState { copy(isGameDetailLoading = true) }
        val detail = runCatching {
            gameRepository.fetchGameDetail(gamePackageName, identity.country, identity.gameRef ?: iconUrl.orEmpty())
        }.onFailure { AppLog.logW("[GameDetail] load failed package=$gamePackageName name=$gameName", it) }.getOrNull()
        // Example: two calls give generations 1 and 2; a first result that arrives after the
        // second call is dropped.
        if (generation != generationCounter.get() || currentState.gamePackageName != gamePackageName) return
        updateState { copy(isGameDetailLoading = false, gameDetail = detail ?: gameDetail) }
        detail?.let { sendEvent(NodeEvent.GameDetailLoaded(it)) }
    }

    /** Loads the node lists (see FetchNodesCoroutine); with an attempt id the picker opens once they are there. */
    private suspend fun loadNodes(attemptId: Long?, gamePackageName: String, identity: GameIdentity, forceRefresh: Boolean) {
        // Without an attempt, cached lists are kept unless a refresh is forced.
        if (!forceRefresh && currentState.nodeEntity != null && attemptId == null) return
        FetchNodesCoroutine(attemptId, this, gamePackageName, identity, attemptId != null).run()
    }

    /** A failed attempt leaves the page ready to retry. */
    fun publishFailedAccelerationRetryState(reason: String) {
        AppLog.logI("[AccelerationAttempt] retry allowed reason=$reason")
        updateState {
            copy(
                isLoading = false,
                isSpeedUpWaiting = false,
                allowRetryAfterFailedAcceleration = true,
                failureRetryPublishedAtElapsedMs = SystemClock.elapsedRealtime(),
            )
        }
    }

    /** Reloads the node lists of the page's game when none are shown. */
    private suspend fun refreshNodeEntity() {
        loadNodesIfMissing()
    }

    /** Brings the page state in line with the manager's running session. */
    private suspend fun syncAccelerationState() {
        val session = accelerationManager.accelerationSession
        if (session == null) {
            // A page session is cleared when the manager has none, but not while an attempt is
            // still running.
            if (currentState.accelerationSession != null && currentAttempt == null) {
                updateState { copy(accelerationSession = null) }
            }
        } else if (session.gamePackageName == currentState.gamePackageName) {
            updateState { copy(accelerationSession = session) }
        }
        refreshVpnOwnership("sync_acceleration_state")
    }

    private fun applyHideLoadingUiState() {
        updateState { copy(isLoading = false, isSpeedUpWaiting = false, isProbingConnectivity = false) }
    }

    private suspend fun onForegroundReconcile() {
        refreshNodeEntity()
        syncAccelerationState()
    }

    private suspend fun persistGamePackage(pkg: String) {
        // Nothing is stored for the page's game; ownership is read again for it.
        AppLog.logD("[NodeUi] game package set pkg=$pkg")
        refreshVpnOwnership("game_package_set")
    }

    /** Refreshes the boost panel once a second while it is shown. */
    private suspend fun pollBoostPanelStats() {
        while (currentCoroutineContext().isActive) {
            boostStatsFlow.value = resolveEffectiveStatus(null)
            boostPanelRefreshTick.value = boostPanelRefreshTick.value + 1
            delay(1000L)
        }
    }

    /** Ticks the elapsed time of the running session once a second, as hh:mm:ss. */
    private suspend fun runElapsedTicker() {
        while (currentCoroutineContext().isActive) {
            val startedAt = currentState.serviceStartTime
                ?: currentState.accelerationSession?.startedAtMillis
                ?: 0L
            if (startedAt > 0L) {
                // Example: 3725 s gives 01:02:05; a start time in the future gives 00:00:00.
                val seconds = ((System.currentTimeMillis() - startedAt) / 1000L).coerceAtLeast(0L)
                val text = String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                updateState { copy(elapsedText = text) }
            }
            delay(1000L)
        }
    }

    /** The user's stop, after the UI committed: the runtime is released and cleaned up. */
    private suspend fun runLocalStopTeardown(session: NodeAccelerationSession?, generation: Long, snapshot: StopCleanupSnapshot) {
        // With a session the full user stop runs, which also reports it; without one only the
        // release wait and profile deletion run.
        if (session != null) {
            stopAcceleration(session, StopReason.User, generation, snapshot)
        } else {
            monitorStopTeardown(generation)
            teardownFrozenProfile(null, snapshot.attemptId, snapshot.profileId, snapshot.profile, snapshot.profilePath)
        }
        completeStopUi(generation, "user")
        refreshVpnOwnership("user_stop_runtime_released")
    }

    /**
     * After the tests the lists are copied so the state receives a new value.
     */
    private suspend fun runLatencyTests(nodeEntity: NodeEntity) {
        nodeRepository.testAllNodesLatency(nodeEntity)
        updateState { copy(nodeEntity = nodeEntity.copy()) }
    }

    /** Drops what the controller keeps for an attempt. */
    fun clearAttemptState(attemptId: Long) {
        clearSessionIfMatches(attemptId)
        releaseAttemptResources(attemptId)
    }

    /**
     * Frozen record of what a stop cleans up, taken before state is cleared: attempt, profile id,
     * profile and config path.
     */
    data class StopCleanupSnapshot(
        val attemptId: Long?,
        val profileId: Long,
        val profile: Profile?,
        val profilePath: String?
    )
}
