package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.entity.allNodes
import com.zalsavex.app.data.repository.GameRepository
import com.zalsavex.app.data.repository.NodeConfigRuntimeSnapshot
import com.zalsavex.app.data.repository.NodeRepository
import com.zalsavex.app.data.repository.UserRepository
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model for node acceleration. It turns service status callbacks into NodeUiState and uses
 * request, speed-up and stop generations to drop callbacks that no longer match the current
 * request or stop.
 */
class VpnAccelerationController(
    private val nodeRepository: NodeRepository,
    private val gameRepository: GameRepository,
    private val userRepository: UserRepository,
    private val accelerationController: AccelerationController,
    private val context: Context,
    private val speedUpTracker: SpeedUpStateTracker,
    private val nodeProbeRunner: NodeProbeRunner,
    private val statusRouter: Connection2,
) : BaseViewModel<NodeUiState>(), AcceleratedListener {

    private var speedUpDeadlineMs: Long = 0L
    private var speedUpStartedAtMs: Long = 0L
    private var pendingSpeedUpGeneration: Long? = null
    @Volatile private var speedUpWaiting: Boolean = false
    private var speedUpTimeoutJob: Job? = null
    @Volatile private var probingConnectivity: Boolean = false
    @Volatile private var lastProbeAtMs: Long = 0L
    private var probeJob: Job? = null
    private var accelerationManager: NetworkScopeController? = null
    private var connectJob: Job? = null
    private var stopTeardownJob: Job? = null
    private var reconnectAttempts: Int = 0
    @Volatile private var currentAttempt: SpeedUpAttempt? = null
    @Volatile private var attemptPhase: AttemptPhase? = null
    private var pendingStopGeneration: Long? = null
    private var gameIdentity: GameIdentity? = null
    private var pendingGamePackageName: String? = null
    @Volatile private var stopTeardownHandled: Boolean = false
    @Volatile private var committedStopGeneration: Long = 0
    private var stopGeneration: Long = 0L
    @Volatile private var reportRequestedAtMs: Long = 0L
    private var boostPanelSheetEnabled: Boolean = false
    private var pageRecoveryJob: Job? = null
    @Volatile private var disposed: Boolean = false
    @Volatile private var nodeConfigSnapshot: NodeConfigRuntimeSnapshot? = null
    @Volatile private var accelerationScope: AccelerationScopeSnapshot? = null
    private var nodeLoadJob: Job? = null

    private val serviceStatus = MutableStateFlow(accelerationController.currentStatus())
    /**
     * A request is current only while its id equals this value and the game package name still
     * matches, as checked in isCurrentRequest.
     */
    private val requestGeneration = AtomicLong()
    private val speedUpGeneration = AtomicLong()
    private val speedUpLock = Any()
    private val elapsedSecondsFlow = MutableStateFlow(0L)
    private val boostPanelRefreshTick = MutableStateFlow(0L)
    private val probeLock = Any()
    private val accelerationStopLock = Any()

    suspend fun handleStatusChange(cd: ServiceState) {
        if (cd == ServiceState.Stopped) {
            // Once the stop teardown is marked handled, a later Stopped only clears disposed and
            // changes nothing else.
            if (currentState.isStopTeardown && stopTeardownHandled) {
                disposed = false
                return
            }
            if (currentState.isStopTeardown && currentState.stopUiPhase == StopUiPhase.Stopping) {
                onVpnStopped(true)
                return
            }
            // A Stopped that reaches the when below has passed three checks: it is not in a stop
            // teardown, it is not inside the startup grace window, and the VPN is reported as not
            // running.
            val guards = stoppedGuardState()
            if (StartupPolicy.shouldIgnoreStoppedDuringStartup(guards)) {
                AppLog.logI("attempt=${guards.activeAttemptId} phase=${guards.attemptPhase}")
                return
            }
            // A Stopped callback may be stale; only act once the VPN is really down
            val vpnStillOn = withContext(Dispatchers.IO) {
                accelerationController.isRunning()
            }
            if (vpnStillOn) {
                AppLog.logD("[Stopped] ignore stale callback: VPN still running")
                return
            }
        }
        when (cd) {
            ServiceState.Stopped -> onVpnStopped(true)

            ServiceState.Started -> {
                val attempt = currentAttempt
                if (attempt != null) {
                    val id = attempt.id
                    timingMark(id, "started_callback")
                    timingEnd(id, "new_service_start_budget", "started_callback")
                    timingEnd(id, "service_started", "started_callback")
                }
                launchIo { AppPrefs.saveGameEntryLaunchedTime() }
                // The connect path runs only when the controller is not disposed and no connect
                // job is active. Repeated Started callbacks therefore fall through to the
                // connectivity probe instead of connecting again.
                if (!disposed && connectJob?.isActive != true) {
                    connectVpnAndLaunch()

                    // Restore the start time when the saved session belongs to the current game
                    val saved = AppPrefs.nodeAccelerationSession
                    if (saved != null && saved.gamePackageName == currentState.gamePackageName) {
                        updateState { copy(accelerationSession = saved) }
                        publishStartTime(saved)
                        startElapsedTicker()
                    }

                    if (boostPanelSheetEnabled) {
                        startBoostPanelRefresh(cd)
                    }
                    // The connect path returns here, so the connectivity probe runs only on later
                    // Started callbacks.
                    return
                }
                runConnectivityProbeIfNeeded()
            }

            else -> {}
        }
    }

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

    suspend fun ignoreStoppedDuringStartup(cd: ServiceState): Boolean {
        if (cd != ServiceState.Stopped) {
            return false
        }
        val guards = stoppedGuardState()
        if (!StartupPolicy.shouldIgnoreStoppedDuringStartup(guards)) {
            return false
        }
        AppLog.logI("sessionGrace=${guards.sessionSavedAtElapsedMs}")
        // The ignored Stopped is still emitted and stored, so serviceStatus observers match the
        // callback.
        serviceStatus.emit(cd)
        updateState { copy(serviceStatus = cd) }
        return true
    }

    suspend fun ignoreStaleStopped(cd: ServiceState): Boolean {
        if (cd != ServiceState.Stopped) {
            return false
        }
        val vpnStillOn = withContext(Dispatchers.IO) {
            accelerationController.isRunning()
        }
        // A running VPN makes this Stopped stale. Only the boost panel is refreshed, and only when
        // it is enabled.
        if (vpnStillOn) {
            if (boostPanelSheetEnabled) {
                refreshBoostPanelState(null)
                updateBoostPanel()
            }
            return true
        }
        return false
    }

    fun isCurrentRequest(requestId: Long, gamePackageName: String?): Boolean =
        requestId == requestGeneration.get() && currentState.gamePackageName == gamePackageName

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

    fun clearStopUiIfCurrent(generation: Long) {
        // The generation must match both the field and the UI state. The lock keeps this check and
        // the update together against other stop-lock holders.
        synchronized(accelerationStopLock) {
            if (generation != stopGeneration || currentState.stopUiGeneration != generation) {
                return
            }
            updateState { copy(isStopTeardown = false) }
        }
    }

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

    suspend fun publishVpnEntryState(
        snapshot: VpnEntrySnapshot,
        gamePackageName: String?,
        requestId: Long,
        reason: String,
    ) {
        if (!isCurrentRequest(requestId, gamePackageName)) {
            return
        }
        val userStopCommittedGeneration = currentState.userStopCommittedGeneration
        // Suppression applies only while the committed generation is positive, equals the one in
        // the UI state, and no attempt is in flight.
        if (userStopCommittedGeneration > 0L && userStopCommittedGeneration == committedStopGeneration &&
            currentAttempt == null
        ) {
            // After a committed user stop, late ownership reports are either dropped or end the stop
            when (snapshot.state.ordinal) {
                // Ordinals 2, 4, 6 and 7 are dropped. Ordinals 3 and 5 end the suppression. Any
                // other ordinal falls through to the normal publish.
                2, 4, 6, 7 -> {
                    updateState { copy(vpnEntrySnapshot = null) }
                    AppLog.logD(
                        "[StopTeardown] suppress stale ownership=${snapshot.state} generation=$userStopCommittedGeneration",
                    )
                    return
                }
                3, 5 -> {
                    // Resetting the field to 0 stops the equality check above from matching, so
                    // later snapshots publish normally.
                    committedStopGeneration = 0L
                    updateState { copy(vpnEntrySnapshot = snapshot) }
                    return
                }
            }
        }
        if (snapshot.hasStaleProjectState) {
            accelerationController.reconcileStaleSessionIfNeeded(false)
            // The reconcile call suspends, so a newer request may have started meanwhile. The
            // check is repeated before publishing.
            if (!isCurrentRequest(requestId, gamePackageName)) {
                return
            }
        }
        updateState { copy(vpnEntrySnapshot = snapshot, vpnEntryPageSet = true) }
        AppLog.logI("[VpnEntry] publish state=${snapshot.state} reason=$reason pageSet=true")
        val state = snapshot.state
        if (state == VpnOwnershipState.OwnOrphaned && !currentState.allowRetryAfterFailedAcceleration) {
            val job = pageRecoveryJob
            // At most one page recovery job runs at a time. A new one starts only when none exists
            // or the last has finished.
            if (job == null || !job.isActive) {
                pageRecoveryJob = viewModelScope.launch(Dispatchers.IO) {
                    recoverOrphanedEntryPage(requestId, gamePackageName)
                }
            }
        } else if (snapshot.state == VpnOwnershipState.OwnOrphaned) {
            AppLog.logD("[VpnRecovery] skip page recovery: failure cleanup already owns runtime")
        }
    }

    /** Remaining time until the speed-up deadline, or the default timeout when no deadline is set. */
    fun connectTimeoutMs(): Long {
        val deadline = speedUpDeadlineMs
        if (deadline <= 0L) {
            // No deadline gives a fixed default. A deadline 3000 ms ahead gives 3000, and a passed
            // deadline gives 0, never a negative value.
            return if (VpnProbePolicy.usesExtendedVpnProbe()) 15000L else 10000L
        }
        val remaining = deadline - SystemClock.elapsedRealtime()
        if (remaining < 0L) {
            return 0L
        }
        return remaining
    }

    suspend fun reportNodeAcceleration(flow: NodeAccelerationSession) {
        // This is wall-clock time, unlike the elapsedRealtime values used for deadlines.
        reportRequestedAtMs = System.currentTimeMillis()
        AppLog.logD("[StopTeardown] report requested at $reportRequestedAtMs")
        // The report waits 500 ms and always sends 0. A failure is logged and not rethrown.
        runCatching {
            delay(500)
            userRepository.reportNodeAccelerate(flow.gamePackageName, flow.nodeId, 0)
        }.exceptionOrNull()?.let { e ->
            ErrorLogger.logError("[StopTeardown] reportNodeAccelerate failed: ", e.message, e)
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
        val nodeEntity = currentState.nodeEntity ?: return null
        val nodes = nodeEntity.allNodes()
        // A node id match wins over a web url match.
        return nodes.firstOrNull { it.node_id == session.nodeId }
            ?: nodes.firstOrNull { it.web_url == session.nodeWebUrl }
    }

    /**
     * A Stopped, Started or Starting argument wins. Otherwise the live status is used if active,
     * then the stored status if active, then the argument, or the live status when the argument is
     * null.
     */
    fun resolveServiceStatus(cd: ServiceState?): ServiceState? {
        if (cd == ServiceState.Stopped) {
            return ServiceState.Stopped
        }
        if (cd == ServiceState.Started || cd == ServiceState.Starting) {
            return cd
        }
        val current = accelerationController.currentStatus()
        if (current == ServiceState.Started || current == ServiceState.Starting) {
            return current
        }
        val stored = currentState.serviceStatus
        if (stored == ServiceState.Started || stored == ServiceState.Starting) {
            return stored
        }
        return cd ?: current
    }

    fun publishStartTime(session: NodeAccelerationSession) {
        val startedAtMillis = session.startedAtMillis
        // A zero or negative start time leaves the previous launch time in place.
        if (startedAtMillis > 0L) {
            updateState { copy(gameEntryLaunchedAtMs = startedAtMillis) }
        }
    }

    suspend fun loadNodesIfMissing() {
        if (currentState.nodeEntity != null) {
            return
        }
        val gamePackageName = currentState.gamePackageName ?: return
        // The country comes from the session, then the state, then a non-blank game detail
        // country. It may still be null.
        val gameCountry = currentState.accelerationSession?.gameCountry
            ?: currentState.gameCountry
            ?: currentState.gameDetail?.country?.takeUnless { it.isBlank() }
        val gameRef = currentState.accelerationSession?.gameRef
            ?: currentState.gameRef
        // A failed load is ignored, so nodeEntity stays null and the next call tries again.
        runCatching {
            nodeRepository.getNodes(gamePackageName, gameCountry, gameRef)
        }.onSuccess { entity ->
            updateState { copy(nodeEntity = entity) }
        }
    }

    override fun release() {
        stopElapsedTicker()
        stopBoostPanelRefresh()
        statusRouter.disconnect()
    }

    companion object
}
