package unnamed

/**
 * Who holds the VPN as seen from a game page. The node page and the controller name the
 * ready/owned/starting states; the button presenter names the idle/foreign/self-healing ones.
 */
enum class VpnOwnership {
    Ready,
    Idle,
    OwnCurrentGame,
    OwnOtherGame,
    OwnOrphaned,
    Starting,
    StartingCurrentGame,
    StartingOtherGame,
    Stopping,
    ActiveForeignCurrentGame,
    SelfHealing,
    ForeignOffline,
    Unknown,
    ;

    companion object {
        /**
         * A stop in progress wins; then another app's VPN (this game's session left behind it),
         * then this app's running VPN with this game's session (saved once its start is confirmed),
         * then this app's start in progress, then its running VPN with or without a session.
         */
        internal fun resolve(input: VpnOwnershipInput): VpnOwnership {
            val page = input.pagePackageName
            val projectActive = input.projectServiceStatus == ServiceState.Started ||
                input.projectServiceStatus == ServiceState.Starting ||
                input.projectEngineAlive
            val session = input.sessionGamePackageName
            val starting = input.startingGamePackageName
            return when {
                input.isStopping -> Stopping
                input.externalVpnActive ->
                    if (page != null && session == page) ActiveForeignCurrentGame else Ready
                projectActive && page != null && session == page -> OwnCurrentGame
                !starting.isNullOrBlank() ->
                    if (starting == page) StartingCurrentGame else StartingOtherGame
                projectActive && session == null -> OwnOrphaned
                projectActive -> if (session == page) OwnCurrentGame else OwnOtherGame
                else -> Ready
            }
        }
    }
}

/** The stage the speed-up waiting view shows. */
enum class ConfigStage {
    FETCH_CONFIG,
    CONNECT_NODE,
    TUNNEL,
}

/** The progress steps of a config preparation. */
enum class ProgressStep {
    WAF_GATE,
    WAF_GATE_PASSED,
    FETCH_CONFIG,
    TUNNEL,
}

/** Where the stop UI stands: no stop, stop animation running, stop UI finished. */
enum class StopUiPhase {
    Idle,
    Stopping,
    UiReady,
}

/** How a stop is shown: the animated stop, or a silent cleanup after a failure. */
enum class AnimatedStopState {
    AnimatedStop,
    SilentFailureCleanup,
}

typealias StopUiMode = AnimatedStopState

/** Why a stop was made: by the user, or aborting a failed start. */
enum class StopReason {
    User,
    Abort,
}

/** The step an acceleration attempt is waiting on before it goes on. */
enum class ContinuationStage {
    GenerateConfiguration,
    AwaitVpnPermissionForConfig,
    VpnPermissionLaunchedForConfig,
    AwaitVpnPermissionForService,
    VpnPermissionLaunchedForService,
    AwaitNotificationPermission,
    NotificationPermissionLaunched,
    AwaitInstalledAppsPermission,
    InstalledAppsPermissionLaunched,
    DispatchService,
}

typealias AccelerationContinuationStage = ContinuationStage

typealias AttemptPhase = AccelerationController.AttemptPhase

typealias AccelerationAttemptPhase = AccelerationController.AttemptPhase
