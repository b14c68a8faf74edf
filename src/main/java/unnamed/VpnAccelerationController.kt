package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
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
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex

class VpnAccelerationController(
    private val nodeRepository: NodeRepository,
    private val gameRepository: GameRepository,
    private val userRepository: UserRepository,
    private val accelerationManager: AccelerationController,
    private val continuationStore: AccelerationContinuationStore,
    private val context: Context,
) : BaseViewModel<AccelerationUiState>(), AccelerationEventListener {

    private var attemptJob: Job? = null
    private var nodesLoaded: Boolean = false
    private var pendingAutoStart: Boolean = false
    private var speedUpDeadlineAt: Long = 0L
    private var speedUpStartedAt: Long = 0L
    private var elapsedTickerJob: Job? = null
    private var fetchNodesJob: Job? = null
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
    private var retryCount: Int = 0
    @Volatile
    private var activeAttempt: AccelerationAttempt? = null
    @Volatile
    private var activeAttemptSession: AttemptSession? = null
    private var lastAttemptId: Long? = null
    @Volatile
    private var activeTracer: StageTracer? = null
    @Volatile
    private var pendingSelection: NodeSelection? = null
    @Volatile
    private var vpnStartedAt: Long = 0L
    private var lastFetchAt: Long = 0L
    private var gameIdentity: GameIdentity? = null
    private var gamePackageName: String? = null
    private var sharedNode: Shared? = null
    @Volatile
    private var vpnConnected: Boolean = false
    @Volatile
    private var vpnConnectedAt: Long = 0L
    private var trafficUp: Long = 0L
    private var trafficDown: Long = 0L
    private var lastTrafficUp: Long = 0L
    private var lastTrafficDown: Long = 0L
    @Volatile
    private var stopReportRequestedAtMillis: Long = 0L
    private var autoReconnect: Boolean = false
    private var statusJob: Job? = null
    @Volatile
    private var serviceBound: Boolean = false
    @Volatile
    private var nodeConfigSnapshot: NodeConfigRuntimeSnapshot? = null
    @Volatile
    private var accelerationSession: AccelerationSession? = null
    @Volatile
    private var trafficJob: Job? = null
    private var boostPanelRefreshJob: Job? = null

    /**
     * Service status starts as Stopped and is copied into the UI state by the collector in init.
     */
    private val _serviceStatus = MutableStateFlow<AccelerationState>(AccelerationState.Stopped)

    private val attemptCounter = AtomicLong(0L)
    private val generationCounter = AtomicLong(0L)
    private val eventBus: ScopeMode = ScopeMode.GAME_ONLY
    private val appStateStore = NodeConfigLoader(nodeRepository)
    private val accelerationController = AttemptCache()
    private val notificationPermissionChannel = ScopeHolder()
    private val boostController = ScopeHolder()
    private val attemptLock = Any()
    private val _pendingEvent = MutableStateFlow<Any?>(null)
    val pendingEvent: StateFlow<Any?> = _pendingEvent
    private val probeStateLock = Any()
    private val boostPanelSyncMutex = Mutex()
    private val boostPanelLock = Any()

    private val currentState: AccelerationUiState
        get() = currentUiState()

    companion object {
        val SAMPLE_CONFIG = LocalNodeConfigSample.SS_OVERSEAS_NEW
    }

    /**
     * The client subscribes to status, clash mode and group updates and reports them to this
     * controller as the listener.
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

    init {
        // These collectors mirror repository flows into fields and UI state for the lifetime of
        // the view model.
        launch { accelerationManager.attempts.collect { activeAttempt = it } }
        launch { _serviceStatus.collect { status -> setState { copy(serviceStatus = status) } } }
        launch { gameRepository.foregroundGame.collect { gameIdentity = it } }
        launch { continuationStore.notificationStopStates.collect { handleNotificationStopState(it) } }
    }

    private suspend fun awaitFetchNodesDelayIfRecentStopReport() {
        // A value of zero means no stop report has been recorded, so there is no delay.
        val requestedAt = stopReportRequestedAtMillis
        if (requestedAt > 0L) {
            // This uses wall-clock time. A negative difference, from the clock moving backwards,
            // never delays. A report sent 300 ms ago delays the fetch by a fixed 500 ms.
            val sinceMs = System.currentTimeMillis() - requestedAt
            // Give a stop report that was sent less than a second ago time to land first.
            if (0L <= sinceMs && sinceMs < 1000L) {
                logD("[FetchNodes] delay 500ms (stop report ${sinceMs}ms ago)")
                delay(500L)
            }
        }
    }

    private suspend fun createLocalProfile(
        context: Context,
        shared: Shared?,
        content: String,
        attemptId: Long,
    ): Profile? {
        val tracer = tracerFor(attemptId)
        val typedProfile = TypedProfile()
        typedProfile.type = TypedProfile.Type.Local
        val webUrl = shared?.web_url
        // Dots are stripped from web_url, so "a.b.com" becomes "abcom". With no shared node the
        // fallback template yields "nullnull".
        val name = if (shared != null && webUrl != null) {
            webUrl.replace(".", "")
        } else {
            "${shared?.connect_host}${shared?.node_id}"
        }
        val profile = Profile(name = name, typed = typedProfile)
        profile.userOrder = ProfileManager.nextOrder()
        val fileId = ProfileManager.nextFileID()
        // The config is written to filesDir/configs/<fileId>.json. mkdirs does nothing if the
        // directory already exists.
        val configDirectory = File(context.filesDir, "configs")
        configDirectory.mkdirs()
        val configFile = File(configDirectory, "$fileId.json")
        typedProfile.path = configFile.path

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
        setState { copy(localProfile = created) }
        return created
    }

    private suspend fun executeVpnProbe(attemptId: Long, request: VpnProbeRequest): VpnProbeOutcome? {
        // Without a recorded VPN start time for this attempt there is nothing to probe, so the
        // probe is skipped and null is returned.
        val startedAt = awaitVpnStartedAt(attemptId) ?: return null
        val deadline = earliestProbeDeadline(speedUpDeadlineAt, probeDeadlineAt)
        val remainingMs = if (deadline != null) {
            // The remaining budget is clamped to zero once the deadline has passed. For example, a
            // deadline of 12000 ms with a clock reading of 12500 ms gives 0, not -500.
            val left = deadline - SystemClock.elapsedRealtime()
            if (left < 0L) 0L else left
        } else {
            defaultProbeBudgetMs()
        }
        return VpnProbeRunner.probeAfterVpnStarted(
            viewModelScope,
            { vpnStartedAt = startedAt },
            request.nodePreflightPassed,
            request.proxyOutboundTag,
            attemptId,
            remainingMs,
            deadline,
            request.extendedProbe,
            request.urlTestGroupTag,
            request.region.tcpProbeHosts,
            { isCurrentAccelerationAttempt(attemptId) },
        )
    }

    private fun handleConfigPreparationFailure(attemptId: Long, e: Exception) {
        // Specific exception types are matched first. Anything else falls back to a generic
        // failure whose message must resolve, because the !! throws on null.
        if (e is ConfigPreparationException) {
            handleAccelerationFailure(e.failure, attemptId)
            return
        }
        if (e is WafGateException) {
            handleAccelerationFailure(
                AccelerationFailure("waf_gate_verification_failed", "", e, FailureAction.WafSecurityDialog),
                attemptId,
            )
            return
        }
        handleAccelerationFailure(
            AccelerationFailure(
                "fetch_config_unexpected_failed",
                resolveString(R.string.tv_node_config_fetch_failed, null)!!,
                e,
            ),
            attemptId,
        )
    }

    /**
     * Returns true only when a new attempt was started and the node fetch was launched.
     */
    private fun handleGameSwitchResult(request: GameSwitchRequest, result: GameSwitchResult): Boolean {
        return when (result) {
            is GameSwitchStopped -> {
                val attempt = result.attempt
                // A restart only happens if the UI still targets the requested package and the
                // stopped attempt is still current. Otherwise the attempt is closed as
                // "switch_target_changed" and false is returned.
                if (currentState.gamePackageName == request.targetPackageName &&
                    accelerationManager.isAccelerationAttemptCurrent(attempt.id)
                ) {
                    // Probes, the ticker, panel refresh and the status connection of the old
                    // attempt are torn down before a new attempt id is issued.
                    cancelProbeJobs()
                    stopElapsedTicker()
                    stopBoostPanelRefresh()
                    statusRouter.disconnect()
                    // awaitFetchNodesDelayIfRecentStopReport reads this value to hold back the
                    // node fetch.
                    stopReportRequestedAtMillis = result.stopReportRequestedAtMillis
                    val nextAttemptId = restartAttempt(attempt, SystemClock.elapsedRealtime())
                    setState { copy(isSwitchingGame = false) }
                    fetchNodes(true, nextAttemptId)
                    true
                } else {
                    accelerationManager.finishAccelerationAttempt(attempt.id, "switch_target_changed")
                    setState { copy(toastMessage = context.getString(R.string.acceleration_switch_changed)) }
                    false
                }
            }
            is GameSwitchRejected -> {
                setState { copy(toastMessage = result.message) }
                false
            }
            GameSwitchSuperseded -> {
                setState { copy(toastMessage = context.getString(R.string.acceleration_switch_changed)) }
                false
            }
            GameSwitchStopTimedOut -> {
                setState { copy(toastMessage = context.getString(R.string.acceleration_switch_stop_timeout)) }
                false
            }
            GameSwitchStopFailed -> {
                setState { copy(toastMessage = context.getString(R.string.acceleration_switch_stop_failed)) }
                false
            }
        }
    }

    private suspend fun handleNotificationStopState(state: NotificationStopState) {
        when (state) {
            is NotificationStopRequested -> onNotificationStopRequested(state.generation, state.gamePackageName)
            is NotificationStopCompleted -> return handleNotificationStopCompleted(state)
            is NotificationStopTimedOut -> logW(
                "[NotificationStop] cleanup timeout generation=" + state.generation +
                    "; retain optimistic UI and persistent config"
            )
            NotificationStopIdle -> Unit
        }
    }

    private fun handleSpeedUpTotalTimeout(attemptId: Long) {
        // The timeout is ignored for a superseded attempt or once the UI is no longer waiting.
        if (isCurrentAccelerationAttempt(attemptId) && currentState.isSpeedUpWaiting) {
            val message = resolveString(R.string.tv_node_connection_timeout, null)
            // This value is only logged: 15000 ms with the extended VPN probe, 10000 ms otherwise.
            val elapsedMs = if (ProbeSettings.usesExtendedVpnProbe()) 15000L else 10000L
            val speedUpWaitingPhase = currentState.speedUpWaitingPhase
            logE("[SpeedUp] total timeout attempt=$attemptId elapsedMs=$elapsedMs phase=$speedUpWaitingPhase")
            setState { copy(speedUpError = message) }
            // The !! throws if the timeout string fails to resolve, after speedUpError was already
            // set to null.
            onSpeedUpFailed(message!!)
        }
    }

}
