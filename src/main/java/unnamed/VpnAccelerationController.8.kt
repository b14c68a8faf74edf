package unnamed

import android.content.Context
import com.zalsavex.app.background.ReportNodeAccelerateWorker
import com.zalsavex.app.background.ReportStateWorker
import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.data.repository.NodeConfigRuntimeSnapshot
import com.zalsavex.app.data.repository.NodeRepository
import com.zalsavex.app.data.repository.NodeTrafficRegion
import com.zalsavex.app.data.repository.UserRepository
import com.zalsavex.app.database.Profile
import com.zalsavex.app.database.ProfileManager
import com.zalsavex.app.database.Settings
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.nekohasekai.libbox.ConnectionEvents
import io.nekohasekai.libbox.StatusMessage
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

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
class VpnAccelerationController @Inject constructor(
    private val nodeRepository: NodeRepository,
    private val userRepository: UserRepository,
    private val accelerationManager: AccelerationManager,
    @ApplicationContext private val context: Context
) : BaseViewModel(), ServiceStatusHandler {

    data class PreparedVpnProbe(
        val scope: AccelerationScopeSnapshot?,
        val nodePreflightPassed: Boolean,
        val urlTestGroupTag: String?,
        val proxyOutboundTag: String?,
        val extendedProbe: Boolean,
        val region: NodeTrafficRegion
    )

    /**
     * Replay of 1 hands a late collector the latest stop request. Extra capacity with DROP_OLDEST
     * means emits never suspend, and a burst keeps only the newest requests.
     */
    val notificationStopFlow = MutableSharedFlow<UiReadyState>(
        replay = 1,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val serviceStatusQuery = MutableStateFlow(ServiceState.Stopped)
    val serviceStatus = serviceStatusQuery.asStateFlow()
    val boostLoadingFlow = MutableStateFlow(false)
    val trafficValue = TrafficSpeedMonitor.currentText

    @Volatile var committedStopGeneration = 0L
    var stopUiHideJob: Job? = null
    var lastSpeedGeneration = -1L
    var expectedGeneration = -1L

    var elapsedTickerJob: Job? = null
    var elapsedLastMs = 0L

    val generationCounter = AtomicLong(0L)
    val requestGeneration = requestGeneration(
        baseFlow = serviceStatusQuery,
        snapshotSeed = ServiceState.Stopped,
        launchLoading = { generation -> boostLoadingFlow.emit(generation) }
    )

    val appStateStore = nodeRepository.appStateStore
    val continuationFlow = MutableStateFlow<AccelerationContinuation?>(null)
    val accelerationController = BrowserPermissionGate(
        context = context,
        accelerationManager = accelerationManager,
        nodeRepository = nodeRepository,
        userRepository = userRepository,
        trackSession = ::trackAccelerationSession,
        step = ::accelerationStep,
        refreshVpnOwnership = ::refreshVpnOwnership
    )
    val notificationPermissionChannel by lazy {
        PermissionChannel(context, accelerationController, continuationFlow)
    }
    val boostController by lazy {
        App.startVpn(
            context = context,
            accelerationController = accelerationController,
            continuationFlow = continuationFlow,
            permissionChannel = notificationPermissionChannel
        )
    }
    val stateVersionFlow = MutableStateFlow(0L)
    var retryCount = 0
    @Volatile var currentAttempt: AccelerationAttempt? = null
    @Volatile var activeAttemptState: AttemptPhase? = null
    @Volatile var elapsedTickerGeneration = 0L
    @Volatile var boostUiActive = false
    @Volatile var nodeConfigSnapshot: NodeConfigRuntimeSnapshot? = null
    @Volatile var accelerationScope: AccelerationScopeSnapshot? = null

    var boostPanelRefreshJob: Job? = null
    var deadlineElapsedMs = 0L
    var probeJob: Job? = null
    var pageRecoveryJob: Job? = null
    val maxRetryCount = 10

    override fun updateStatus(info: StatusMessage) {
        TrafficSpeedMonitor.update(info.downlink)
        launchMain { refreshState() }
    }

    suspend fun teardownAcceleration(
        serviceState: NodeAccelerationSession?,
        attemptId: Long,
        cleanupSnapshot: StopCleanupSnapshot
    ) {
        // Values frozen at stop time take priority. ProfileManager is consulted only when the
        // snapshot lacks them.
        val frozenAttemptId = cleanupSnapshot.attemptId
        val profileId = cleanupSnapshot.profileId
        val profile = cleanupSnapshot.profile ?: ProfileManager.get(profileId)
        val profilePath = cleanupSnapshot.profilePath ?: profile?.typed?.path
        // A blank path is skipped. A failed delete is logged and teardown continues.
        profilePath?.takeIf { it.isNotBlank() }?.let { stalePath ->
            runCatching {
                File(stalePath).delete()
            }.onFailure { err ->
                ErrorLog.installTraceLogger("[StopTeardown] delete config failed: ", err.message, err)
            }
        }
        profile?.let { ProfileManager.delete(it) }
        val currentAttemptId = currentAttempt?.id
        // Shared settings and report workers are reset only when no attempt is running or the
        // running one is the attempt this snapshot froze. For example, current 7 and frozen 7
        // resets; current 8 and frozen 7 only logs. A null frozen id with a live attempt also only
        // logs.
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
        // The session is reported even when a newer attempt is running. Attempt state is cleared
        // only after the report.
        serviceState?.let { reportNodeAcceleration(it) }
        clearAttemptState(attemptId)
    }

    suspend fun teardownFrozenProfile(
        serviceState: NodeAccelerationSession?,
        attemptId: Long?,
        profileId: Long,
        profile: Profile?,
        profilePath: String?
    ) {
        // Unlike teardownAcceleration, this leaves workers and attempt state alone. It also
        // catches profile deletion failures so the settings reset still runs.
        val frozenProfile = profile ?: ProfileManager.get(profileId)
        val frozenPath = profilePath ?: frozenProfile?.typed?.path
        frozenPath?.takeIf { it.isNotBlank() }?.let { stalePath ->
            val result = runCatching {
                File(stalePath).delete()
            }
            result.onFailure { err ->
                ErrorLog.installTraceLogger("[StopTeardown] delete frozen config failed: ", err.message, err)
            }
        }
        frozenProfile?.let { p ->
            runCatching {
                ProfileManager.delete(p)
            }.onFailure { err ->
                ErrorLog.installTraceLogger("[StopTeardown] delete frozen profile failed: ", err.message, err)
            }
        }
        val currentAttemptId = currentAttempt?.id
        // Same rule as in teardownAcceleration: settings belonging to a newer attempt are not
        // touched.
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

    /**
     * A continuation owned by a newer attempt is kept.
     */
    fun clearSessionIfMatches(attemptId: Long) {
        val ctx = continuationFlow.value
        if (ctx?.attemptId == attemptId) {
            continuationFlow.value = null
            AppLog.logI("[AccelerationContinuation] clear attempt=$attemptId")
        }
    }

    /**
     * Snapshots are dropped only when tagged with this attempt, so a later attempt's config
     * survives a late release.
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

    suspend fun handleNotificationStop(request: UiReadyState) {
        // A request from a different generation is honoured only if both the session and the gate
        // still point at the same game package. onNotificationStop may adopt the generation, so
        // the check repeats before anything is torn down.
        if (expectedGeneration != request.generation) {
            val gate = refreshState()
            val session = gate.accelerationSession
            if (session?.gamePackageName != request.gamePackageName ||
                gate.gamePackageName != request.gamePackageName
            ) return
            onNotificationStop(request.generation, request.gamePackageName)
            if (expectedGeneration != request.generation) return
        }
        // The attempt id is read before clearServiceJobs so the attempt that was running can still
        // be finished.
        val attemptId = currentAttempt?.id
        clearServiceJobs()
        attemptId?.let { finishActiveAttempt(it, "notification_stop") }
        val state = refreshState()
        // -1 means no profile in state, so the stored selection is used instead. In that case the
        // clear below always applies.
        val code = if (state.selectedProfileId != -1L) state.selectedProfileId else Settings.selectedProfile
        Settings.startedByUser = false
        if (Settings.selectedProfile == code) Settings.selectedProfile = -1L
        accelerationManager.clearAccelerationStarting()
        stopBoostUiImmediately()
        boostUiActive = false
        // Read from a fresh state after the stop UI ran, so the committed generation matches what
        // was just shown.
        committedStopGeneration = refreshState().stopUiGeneration
        serviceStatusQuery.emit(ServiceState.Stopped)
        updateState { hideBoostPanel() }
        lastSpeedGeneration = request.generation
        expectedGeneration = 0L
        // Runs after Stopped is emitted and the panel is hidden, once the runtime is released.
        refreshVpnOwnership("notification_stop_runtime_released")
        AppLog.logI("[NotificationStop] UI ready generation=${request.generation}")
    }

    fun cancelAccelerationAttempt(detail: String) {
        finishCurrentAttempt(detail)
        updateState { copy(isLoading = false) }
    }

    data class StopCleanupSnapshot(
        val attemptId: Long?,
        val profileId: Long,
        val profile: Profile?,
        val profilePath: String?
    )

    companion object
}
