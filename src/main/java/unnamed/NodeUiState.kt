/*
 * Groups all the state of the node acceleration screen into one immutable data class with no
 * behaviour of its own, so new values are made by copying it. Every property has a default, so
 * calling the constructor with no arguments gives the starting state: service Stopped, VPN
 * ownership Ready, no node or profile chosen, and the stop animation Idle. The fields cover one
 * flow seen from several sides: service and VPN status, a pending game switch, the speed-up
 * waiting phase with its attempt id, stop-animation generations and phase, and traffic and
 * elapsed-time text.
 */
package unnamed

import com.zalsavex.app.data.entity.GameDetailEntity
import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.data.entity.NodeEntity
import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.database.Profile

/**
 * Because this is a data class, equality compares every property, so a copy whose values are all
 * unchanged equals the old state. configContent is nullable yet defaults to an empty string rather
 * than null, so code reading it must treat null and empty as separate cases.
 */
data class NodeUiState(
    val nodeEntity: NodeEntity? = null,
    val serviceStatus: ServiceState = ServiceState.Stopped,
    val isGameDetailLoading: Boolean = false,
    val isLoading: Boolean = false,
    val gameSwitchRequest: GameSwitchRequest? = null,
    val isGameSwitchPending: Boolean = false,
    val pendingNodePickerAttemptId: Long? = null,
    val pendingGameSwitchExternalVpn: Boolean? = null,
    val pendingGameSwitchMessage: String? = null,
    val isSystemPermissionPending: Boolean = false,
    val vpnOwnership: VpnOwnership = VpnOwnership.Ready,
    val allowRetryAfterFailedAcceleration: Boolean = false,
    val failureRetryPublishedAtElapsedMs: Long = 0,
    val selectedNode: Shared? = null,
    val configContent: String? = "",
    val proxyOutboundTag: String? = null,
    val urlTestGroupTag: String? = null,
    val createdProfile: Profile? = null,
    val selectedProfileId: Long = -1L,
    val selectedProfileName: String? = null,
    val serviceStartTime: Long? = null,
    val gamePackageName: String? = null,
    val gameCountry: String? = null,
    val gameRef: String? = null,
    val gamePlatform: String? = null,
    val localityName: String? = null,
    val gameDetail: GameDetailEntity? = null,
    val systemProxyVisible: Boolean = false,
    val systemProxyEnabled: Boolean = false,
    val systemProxySwitching: Boolean = false,
    val isProbingConnectivity: Boolean = false,
    val isSpeedUpWaiting: Boolean = false,
    val speedUpWaitingPhase: ConfigStage = ConfigStage.FETCH_CONFIG,
    val speedUpWaitingAttemptId: Long? = null,
    val pendingWafGateFailureDialog: Boolean = false,
    val pendingConnectionTimeoutMessage: String? = null,
    val deferBoostPanelUntilWaitingDismiss: Boolean = false,
    val uplink: String = "",
    val downlink: String = "",
    val accelerationSession: NodeAccelerationSession? = null,
    val elapsedText: String = "00:00:00",
    val nodeLatencyMs: Long = -1,
    val isStopTeardown: Boolean = false,
    val stopUiGeneration: Long = 0,
    val stopUiPhase: StopUiPhase = StopUiPhase.Idle,
    val stopUiMode: AnimatedStopState = AnimatedStopState.AnimatedStop,
    val userStopCommittedGeneration: Long = 0,
    val gameName: String? = null,
    val stopUiStartedAtMs: Long = 0,
    val stopUiReadyGeneration: Long = 0,
    val vpnEntrySnapshot: VpnOwnershipSnapshot? = null,
    val vpnEntryPageSet: Boolean = false,
    val gameEntryLaunchedAtMs: Long = 0,
    val pendingSpeedUpIntent: PendingSpeedUpIntent? = null,
    val isImmediateHide: Boolean = false,
)
