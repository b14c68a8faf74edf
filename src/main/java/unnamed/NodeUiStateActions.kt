package unnamed

import android.os.SystemClock
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.NodeAccelerationSession

/** The game the node page shows, as one identity. */
fun NodeUiState.gameIdentity(): GameIdentity =
    GameIdentity(gamePackageName.orEmpty(), gameRef, gameCountry, gamePlatform, localityName)

/** A speed-up begin recorded for the attempt that should pick it up. */
data class PendingSpeedUpIntent(val nb: ConfigStage, val expectedAttemptId: Long?)

/** Why a VPN start failed in a way the controller treats specially. */
enum class StartFailureKind {
    ServiceDrainTimeout,
}

/**
 * The node state reducers the controller passes to updateState, chosen by kind:
 * 2 system permission no longer pending (a claimed config fetch, a generate stage taken after the
 * service's VPN permission), 3 the WAF gate dialog consumed,
 * 6 an attempt cancelled, 7 the game switch prompt consumed, 8 a game switch started,
 * 10 an aborted start (stopped, retry allowed), 11 the connectivity probe running.
 */
class FetchStateAction(private val kind: Int, private val failure: AccelerationStartFailure? = null) :
    (NodeUiState, NodeUiState) -> NodeUiState {

    override fun invoke(state: NodeUiState, ignored: NodeUiState): NodeUiState = when (kind) {
        0 -> state.copy(isSpeedUpWaiting = false, isProbingConnectivity = false, speedUpWaitingAttemptId = null)
        1 -> state.copy(isSpeedUpWaiting = false, isProbingConnectivity = false, isLoading = false)
        2 -> state.copy(isSystemPermissionPending = false)
        3 -> state.copy(pendingWafGateFailureDialog = false)
        4 -> state.copy(
            accelerationSession = null,
            serviceStatus = ServiceState.Stopped,
            serviceStartTime = null,
            isSpeedUpWaiting = false,
            isProbingConnectivity = false,
            isSystemPermissionPending = false,
            uplink = "",
            downlink = "",
            elapsedText = "00:00:00",
        )
        5 -> FetchStateAction(4)(state, state).copy(
            createdProfile = null,
            selectedProfileId = -1L,
            selectedProfileName = null,
            configContent = "",
            proxyOutboundTag = null,
            urlTestGroupTag = null,
        )
        6 -> state.copy(
            isLoading = false,
            pendingNodePickerAttemptId = null,
            isSpeedUpWaiting = false,
            isSystemPermissionPending = false,
        )
        7 -> state.copy(pendingGameSwitchExternalVpn = null, pendingGameSwitchMessage = null)
        8 -> state.copy(isGameSwitchPending = true)
        9 -> state.copy(
            isLoading = false,
            isSpeedUpWaiting = false,
            isProbingConnectivity = false,
            isSystemPermissionPending = false,
            pendingNodePickerAttemptId = null,
            createdProfile = null,
            allowRetryAfterFailedAcceleration = true,
            failureRetryPublishedAtElapsedMs = SystemClock.elapsedRealtime(),
            pendingWafGateFailureDialog = failure?.reason?.startsWith("waf_gate") == true,
        )
        10 -> state.copy(
            serviceStatus = ServiceState.Stopped,
            isLoading = false,
            isSpeedUpWaiting = false,
            isProbingConnectivity = false,
            isSystemPermissionPending = false,
            allowRetryAfterFailedAcceleration = true,
            failureRetryPublishedAtElapsedMs = SystemClock.elapsedRealtime(),
        )
        11 -> state.copy(isProbingConnectivity = true)
        else -> state
    }

    companion object {
        val ClearSpeedUpProgress = FetchStateAction(0)
        val MarkConnectVisibleAndConnectedToBackground = FetchStateAction(1)
        val ClearAfterServiceStopEvent = FetchStateAction(4)
        val ClearAfterServiceStopEventAndCleanupCachedRequests = FetchStateAction(5)

        fun AccelerationFailure(failure: AccelerationStartFailure) = FetchStateAction(9, failure)
    }
}

/**
 * Node picker reducers chosen by kind: 28 a node confirmed (the picker request is done and the
 * permissions are asked next),
 * 29 the connection timeout message consumed.
 */
class NodeStateAction(private val kind: Int) : (NodeUiState, NodeUiState) -> NodeUiState {
    override fun invoke(state: NodeUiState, ignored: NodeUiState): NodeUiState = when (kind) {
        28 -> state.copy(pendingNodePickerAttemptId = null, isSystemPermissionPending = true)
        29 -> state.copy(pendingConnectionTimeoutMessage = null)
        else -> state
    }
}

/** Publishes a saved session: kind 1 is a session the probe just confirmed. */
class SessionStateAction(
    private val session: NodeAccelerationSession,
    private val attemptId: Long,
    private val kind: Int,
) : (NodeUiState, NodeUiState) -> NodeUiState {
    override fun invoke(state: NodeUiState, ignored: NodeUiState): NodeUiState = when (kind) {
        1 -> state.copy(
            accelerationSession = session,
            serviceStatus = ServiceState.Started,
            serviceStartTime = session.startedAtMillis,
            isLoading = false,
            isProbingConnectivity = false,
            speedUpWaitingAttemptId = attemptId,
        )
        else -> state.copy(accelerationSession = session)
    }
}

/** The resume-time facts foreground reconciliation decides on. */
internal data class ForegroundReconcileState(
    val lastHandledResumeId: Long,
    val activeAttemptId: Long?,
    val accelerationFlowActive: Boolean,
    val isSpeedUpWaiting: Boolean,
    val isStopTeardown: Boolean,
)

/**
 * A resume already handled, a start or stop in progress, or an attempt that changed since the
 * resume was observed is not reconciled.
 */
internal fun shouldSkipForegroundReconcileByState(
    snapshot: ForegroundReconcileSnapshot,
    state: ForegroundReconcileState,
): Boolean =
    snapshot.resumeId <= state.lastHandledResumeId ||
        state.accelerationFlowActive ||
        state.isSpeedUpWaiting ||
        state.isStopTeardown ||
        state.activeAttemptId != snapshot.observedAttemptId

/** One pending permission launch: begin records it once, consume hands it out once. */
class PermissionLaunchGuard<T> {
    private var pending: T? = null

    @Synchronized
    fun begin(value: T): Boolean {
        if (pending == value) return false
        pending = value
        return true
    }

    @Synchronized
    fun consume(): T? {
        val value = pending
        pending = null
        return value
    }
}

/**
 * The installed-apps permission per attempt: the launch pending for an attempt and the answer
 * each attempt got. Browsers can be enumerated when the answer allows reading installed apps.
 */
class InstalledAppsPermissionTracker {
    private val launch = PermissionLaunchGuard<Long>()
    private val results = HashMap<Long, InstalledAppsPermissionResult>()

    fun beginRequest(attemptId: Long): Boolean = launch.begin(attemptId)

    fun consumeRequest(): Long? = launch.consume()

    @Synchronized
    fun record(attemptId: Long, result: InstalledAppsPermissionResult) {
        results[attemptId] = result
    }

    @Synchronized
    fun canReadBrowsers(attemptId: Long): Boolean {
        val result = results[attemptId]
        return result == InstalledAppsPermissionResult.GRANTED || result == InstalledAppsPermissionResult.NOT_REQUIRED
    }

    @Synchronized
    fun clear(attemptId: Long) {
        results.remove(attemptId)
    }
}

/** The runtime caches a stop drops: the traffic speed the reports read. */
typealias StopCache = TrafficSpeedMonitor

/** Which service callbacks wait while a notification stop is in progress. */
object NotificationStopDeferral {
    /** Stopping or Stopped callbacks during a notification stop's Stopping phase wait for its UI. */
    fun shouldDeferNotificationStopServiceCallback(state: NotificationStopState, status: ServiceState): Boolean =
        state is NotificationStopState.Stopping && (status == ServiceState.Stopping || status == ServiceState.Stopped)

    fun generationOrZero(state: NotificationStopState): Long = when (state) {
        is NotificationStopState.Stopping -> state.generation
        is NotificationStopState.UiReady -> state.generation
        is NotificationStopState.Stopped -> state.generation
        else -> 0L
    }
}

/** The Google Play components installed on this device, and those missing. */
internal object GooglePlayScopeResolver {
    fun resolve(packageManager: android.content.pm.PackageManager): GooglePlayPackageResolution {
        val entries = ArrayList<GooglePlayPackageInfo>()
        val missing = LinkedHashSet<String>()
        for (name in PackageCatalog.GOOGLE_PLAY_COMPONENT_PACKAGE_NAMES) {
            val info = runCatching { packageManager.getApplicationInfo(name, 0) }.getOrNull()
            if (info == null) {
                missing.add(name)
                continue
            }
            val uidPackages = packageManager.getPackagesForUid(info.uid)?.toSet() ?: setOf(name)
            entries.add(GooglePlayPackageInfo(name, info.uid, info.uid / 100000, uidPackages))
        }
        return GooglePlayPackageResolution(entries.map { it.packageName }.toCollection(LinkedHashSet()), missing, entries)
    }
}
