package unnamed

/** What preparing a game switch gives: a PreparedAttempt, or why the switch does not go on. */
sealed interface SwitchState

/** Another app's VPN is active or an always-on VPN of another app is configured. */
data class ExternalVpnState(val alwaysOnConfigured: Boolean) : SwitchState

/** The switch is not allowed here, or its attempt was superseded. */
object SwitchRejected : SwitchState

/** The stop call for the old VPN failed. */
object PreparedAttemptMarker : SwitchState

/** The old VPN was not released in time; its cleanup is queued in the background. */
object QueuedMarker : SwitchState
