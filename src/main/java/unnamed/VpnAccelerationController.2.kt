package unnamed

import android.content.Context
import android.os.SystemClock
import com.zalsavex.app.R
import com.zalsavex.app.background.ReportNodeAccelerateWorker
import com.zalsavex.app.background.ReportStateWorker
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.repository.GameRepository
import com.zalsavex.app.data.repository.LocalNodeConfigSample
import com.zalsavex.app.data.repository.NodeConfigRuntimeSnapshot
import com.zalsavex.app.data.repository.NodeConfigSource
import com.zalsavex.app.data.repository.NodeRepository
import com.zalsavex.app.data.repository.NodeTrafficRegion
import com.zalsavex.app.data.repository.UserRepository
import com.zalsavex.app.data.repository.ValidatedNodeConfig
import com.zalsavex.app.data.repository.nodeTrafficRegion
import io.nekohasekai.libbox.Libbox
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext

class VpnAccelerationController(
    private val nodeRepository: NodeRepository,
    private val gameRepository: GameRepository,
    private val userRepository: UserRepository,
    private val accelerationManager: AccelerationController2,
    private val continuationStore: NotificationStopManager,
    private val context: Context,
    private val serviceStatus: MutableStateFlow<ServiceState>,
    private val sessionAttemptCounter: AtomicLong,
    private val accelerationGenerationCounter: AtomicLong,
    private val requestedScopeMode: ScopeMode,
    private val appStateStore: MetricTextHelper,
    private val accelerationController: PermissionChannel,
    private val boostController: ScopeHolder,
) : BaseViewModel<NodeUiState, UiEvent>(), ConnectionEventListener {

    companion object {
        @JvmField
        val localNodeConfigSample = LocalNodeConfigSample()
    }

    private var configPreparationStarted = false
    private var vpnProbeActive = false
    private var connectStartElapsed = 0L
    private var speedUpTimeoutJob: RunningJob? = null
    private var lastStopRequestedAt = 0L
    @Volatile private var stopInProgress = false
    private var stopTransactionJob: RunningJob? = null
    @Volatile private var serviceDispatchRequested = false
    @Volatile private var lastServiceStartedAt = 0L
    private var probeJob: ProbeJob? = null
    private var serviceStatusJob: RunningJob? = null
    private var udpProbeJob: ProbeJob? = null
    private var vpnProbeGeneration = 0
    @Volatile private var currentAttempt: AccelerationAttempt? = null
    private var confirmedGameSwitchAttemptId: Long? = null
    @Volatile private var configReadyAt = 0L
    private var lastHandledResumeId = 0L
    private var gameIdentity: GameIdentity? = null
    private var sharedConfig: Shared? = null
    private var boostPanelVisible = false
    private var elapsedTickerJob: RunningJob? = null
    @Volatile private var vpnStartPending = false
    @Volatile private var nodeConfigSnapshot: NodeConfigRuntimeSnapshot? = null
    @Volatile private var accelerationScope: AccelerationScope? = null
    private var boostPanelRefreshJob: RunningJob? = null
    private val stateLock = Any()
    private val continuationFlow = MutableStateFlow<AccelerationContinuation?>(null)
    private val sessionLock = Any()

    private suspend fun handleVpnProbeSuccess(
        attemptId: Long,
        probe: PreparedVpnProbe,
        success: ProbeResult.Success,
    ) {
        val scope = probe.scope
        val extendedProbe = probe.extendedProbe
        vpnStartPending = false
        // -1 marks that no connect start time was recorded.
        val elapsedSinceConnectMs =
            if (connectStartElapsed > 0L) SystemClock.elapsedRealtime() - connectStartElapsed else -1L
        // Devices that use the extended probe get 15 s instead of 10 s.
        val targetMs = if (extendedProbe) 15000L else 10000L
        AppLog.logI("targetMs=$targetMs extended=$extendedProbe")
        // Fall back to the current time when the libbox command client cannot be reached.
        val startedAt = runCatching { Libbox.newStandaloneCommandClient().startedAt }
            .getOrDefault(System.currentTimeMillis())
        // The attempt may have been replaced or cancelled while the start time was read, so a
        // stale attempt returns here before it can persist a session.
        if (!isCurrentAccelerationAttempt(attemptId) || !coroutineContext.isActive) {
            return
        }
        val tracer = attemptTracer(attemptId)
        // Saving is traced only when the attempt has a tracer. Failures, including cancellation,
        // are recorded and then rethrown.
        val saved = if (tracer != null) {
            tracer.begin("session_saved")
            try {
                saveAccelerationSession(startedAt)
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
            saveAccelerationSession(startedAt)
        }
        // A session that could not be saved fails the whole acceleration, even though the VPN
        // probe itself succeeded.
        if (!saved) {
            failAcceleration(ResourceStrings.s(R.string.tv_node_probe_vpn_start_failed, "session"))
            return
        }
        // The physical network is bound only for scopes that use tunnel punching.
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

    private fun isCurrentVpnProbe(attemptId: Long, probeGeneration: Int): Boolean {
        // All three must hold. A probe from an older generation of the same attempt is rejected,
        // as is any probe after the probe phase ends.
        return vpnProbeActive && probeGeneration == vpnProbeGeneration && isCurrentAccelerationAttempt(attemptId)
    }

    private suspend fun isVpnActuallyRunning(): Boolean = withContext(Dispatchers.IO) {
        // The VPN counts as running only when the command client reports a positive start time.
        // Any failure to reach it counts as not running.
        runCatching { Libbox.newStandaloneCommandClient().startedAt > 0L }.getOrDefault(false)
    }

    private suspend fun prepareAndPublishNodeConfig(
        shared: Shared,
        attemptId: Long,
        source: NodeConfigSource,
    ) {
        // A stale attempt throws instead of returning, so the caller's coroutine ends as cancelled
        // rather than continuing.
        if (!isCurrentAccelerationAttempt(attemptId)) {
            throw CancellationException("stale acceleration attempt")
        }
        configPreparationStarted = true
        // Zero means the config is not ready yet. It is cleared before the new preparation begins.
        configReadyAt = 0L
        cancelSpeedUpTimeout()
        resetDiagnostics()
        shared.node_id
        shared.type
        AppLog.logI("hasWebUrl=" + !shared.web_url.isBlank())
        setState { it.copy(sharedNode = shared) }
        // The package is taken only from the attempt whose id matches. Otherwise it is blank and
        // the start is stopped below.
        val gamePackage = currentAttempt
            ?.takeIf { it.id == attemptId }
            ?.gamePackageName
            ?.trim()
            ?: ""
        if (gamePackage.isBlank()) {
            beginStopTransaction(
                AccelerationStartFailure(
                    "missing_game_package_before_config",
                    ResourceStrings.s(R.string.tv_game_package_required, null),
                ),
                attemptId,
            )
            return
        }
        // Group nodes belong to one game package. A node from another package aborts before any
        // config is fetched.
        if (shared.source == "group" && shared.package_name.trim() != gamePackage) {
            beginStopTransaction(
                AccelerationStartFailure(
                    "group_node_package_mismatch",
                    ResourceStrings.s(R.string.tv_node_config_fetch_failed, null),
                ),
                attemptId,
            )
            return
        }
        val identity = currentState().gameIdentity().copy(gamePackage)
        gameIdentity = identity
        val region = source.nodeTrafficRegion(localNodeConfigSample, shared.country_name)
        var googlePlayPackages: Set<String> = emptySet()
        // Browser packages are enumerated only in per-app modes when the browser check passes. If
        // enumeration fails, the browser scope is empty instead of the start failing.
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
        // Google Play packages join the scope only for overseas nodes in per-app modes. Domestic
        // nodes never route them.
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
        // The previous scope is discarded before the new one is published, so only one scope is
        // held for this attempt.
        discardAccelerationScope(attemptId)
        accelerationScope = scope
        // Preparation stops early through the staleness check and reports each stage through
        // publishConfigPreparationProgress.
        val prepared = appStateStore.prepare(
            NodeConfigRequest(shared, source, localNodeConfigSample, scope, attemptTracer(attemptId), identity),
            { isCurrentAccelerationAttempt(attemptId) },
            { stage -> publishConfigPreparationProgress(attemptId, stage) },
        )
        val config: ValidatedNodeConfig = prepared.config
        // The snapshot is tagged with attemptId so prepareVpnProbe can reject a snapshot left by
        // another attempt.
        nodeConfigSnapshot = NodeConfigRuntimeSnapshot(attemptId, source, config.endpoint, true, region)
        setState { it.copy(nodeConfig = config) }
        AppLog.logI("[FetchConfig] complete attempt=$attemptId stage=await_vpn_service")
        // Preparation suspends, so the attempt is checked again. Only a still-current attempt may
        // wait for VPN permission.
        if (isCurrentAccelerationAttempt(attemptId)) {
            publishAttemptPhase(attemptId, AttemptPhase.AwaitingServiceVpnPermission)
            continuationFlow.value =
                AccelerationContinuation(attemptId, ContinuationStage.AwaitVpnPermissionForService)
            setState { it.copy(isAwaitingVpnPermission = true) }
            AppLog.logI("[AccelerationContinuation] create attempt=$attemptId stage=await_vpn_service")
        }
    }

    private fun prepareVpnProbe(attemptId: Long): PreparedVpnProbe {
        val snapshot = nodeConfigSnapshot?.takeIf { it.attemptId == attemptId }
        val scope = accelerationScopeFor(attemptId)
        val proxyOutboundTag = currentState().proxyOutboundTag
        val usesExtendedVpnProbe = DeviceCompat.usesExtendedVpnProbe()
        // Preflight counts as passed only when the snapshot belongs to this attempt.
        val preflightPassed = snapshot != null && snapshot.nodePreflightPassed
        val urlTestGroupTag = currentState().urlTestGroupTag
        val mode = scope?.mode
        AppLog.logI(
            "[Probe] attempt=$attemptId preflight=$preflightPassed" +
                " proxyOutboundTag=$proxyOutboundTag urlTestGroupTag=$urlTestGroupTag" +
                " extended=$usesExtendedVpnProbe scope=$mode"
        )
        return PreparedVpnProbe(
            scope,
            snapshot != null && snapshot.nodePreflightPassed,
            currentState().urlTestGroupTag,
            proxyOutboundTag,
            usesExtendedVpnProbe,
            snapshot?.region ?: NodeTrafficRegion.DOMESTIC,
        )
    }

    private fun probeFailureMessage(failure: ProbeResult.Failure): String {
        // The mapping depends on the declaration order of the failure kinds. Kinds 0 and 1 both
        // show the start-timeout message.
        return when (failure.kind.ordinal) {
            0, 1 -> ResourceStrings.s(R.string.tv_node_probe_vpn_start_timeout, null)
            2 -> ResourceStrings.s(R.string.tv_node_probe_vpn_not_active, null)
            3 -> ResourceStrings.s(R.string.tv_node_probe_node_unavailable, null)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private suspend fun processVpnServiceStatus(status: ServiceState) {
        // A pending game switch, or a Stopped status while a different attempt is active, means
        // this controller does not own the service.
        var forwardOnly = currentState().isGameSwitchPending || continuationStore.gameSwitchInProgress.value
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
            setState { it.copy(pendingServiceState = status) }
            return
        }
        // The order matters. Each handler returns true when it has consumed the status, and later
        // handlers must not see it.
        if (handleStopTeardownStatus(status)) {
            return
        }
        if (handleStartupStatus(status)) {
            return
        }
        // A Started status during stop UI with no attempt is ignored, so a late start cannot
        // reopen the boosted state.
        if (status == ServiceState.Started && currentState().stopUiPhase != StopUiPhase.Idle && currentAttempt == null) {
            val stopUiPhase = currentState().stopUiPhase
            AppLog.logD("generation=" + currentState().stopUiGeneration)
            stopUiPhase.toString()
            return
        }
        // Stopped during stop UI only clears the pending start. The stop flow handles the rest.
        if (status == ServiceState.Stopped && currentState().stopUiPhase != StopUiPhase.Idle) {
            vpnStartPending = false
            val stopUiPhase = currentState().stopUiPhase
            AppLog.logD("generation=" + currentState().stopUiGeneration)
            stopUiPhase.toString()
            return
        }
        if (handleStopUiStatus(status)) {
            return
        }
        if (handleAttemptStatus(status)) {
            return
        }
        // A Stopped status that nothing else consumed starts the animated stop UI before the state
        // is published.
        if (status == ServiceState.Stopped) {
            requestStopUi("service_stopped_callback", StopAnimation.AnimatedStop)
        }
        serviceStatus.emit(status)
        setState { it.copy(serviceState = status) }
        refreshSelectedNodeTransport(status)
        updateTrafficSnapshot(status)
        refreshBoostPanelSnapshot()
    }

    private fun publishConfigPreparationProgress(attemptId: Long, stage: ConfigPreparationStage) {
        // Stages map by ordinal. 0 begins the WAF gate, 1 passes it, 2 begins the config fetch, 3
        // completes the tunnel step.
        when (stage.ordinal) {
            0 -> {
                publishAttemptPhase(attemptId, AttemptPhase.VerifyingWafGate)
                beginProgressStep(ProgressStep.WAF_GATE)
            }
            1 -> completeProgressStep(ProgressStep.WAF_GATE_PASSED)
            2 -> {
                publishAttemptPhase(attemptId, AttemptPhase.FetchingConfig)
                beginProgressStep(ProgressStep.FETCH_CONFIG)
            }
            3 -> completeProgressStep(ProgressStep.TUNNEL)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun requestServiceDispatch(attemptId: Long) {
        if (!isCurrentAccelerationAttempt(attemptId)) {
            return
        }
        publishAttemptPhase(attemptId, AttemptPhase.AwaitingServiceDispatch)
        // Publishing the continuation hands the service start to whoever collects
        // continuationFlow. A stale attempt publishes nothing.
        continuationFlow.value = AccelerationContinuation(attemptId, ContinuationStage.DispatchService)
        AppLog.logI("[AccelerationContinuation] create attempt=$attemptId stage=dispatch_service")
    }

    private suspend fun restoreBoostPanelFromSession(session: NodeAccelerationSession) {
        setState { it.copy(session = session) }
        setState { it.copy(isBoostPanelRestored = true) }
        applySessionToBoostPanel(session)
        refreshBoostPanel()
    }

    private fun shouldShowBoostPanelForPage(state: ServiceState, page: String): Boolean {
        return accelerationManager.shouldShowBoostPanel(state, page)
    }

    private fun shouldSkipForegroundReconcile(snapshot: ForegroundReconcileSnapshot, page: String): Boolean {
        val activeAttempt = accelerationManager.activeAccelerationAttempt
        val accelerationFlowActive = isAccelerationFlowActive()
        // The decision uses the last handled resume id and the active attempt, so a resume that
        // was already handled, or one that arrives during a start or stop, is not reconciled
        // again.
        val shouldSkip = shouldSkipForegroundReconcileByState(
            snapshot,
            ForegroundReconcileState(
                lastHandledResumeId,
                activeAttempt?.id,
                accelerationFlowActive,
                currentState().isSpeedUpWaiting,
                currentState().isStopTeardown,
            ),
        )
        if (shouldSkip) {
            snapshot.resumeId
            snapshot.observedAttemptId
            activeAttempt?.id
            AppLog.logD("waiting=" + currentState().isSpeedUpWaiting + " stop=" + currentState().isStopTeardown)
        }
        return shouldSkip
    }
}
