package unnamed

import java.io.IOException

/** Progress of a node config preparation, shown on the node screen while it runs. */
enum class ConfigState { VerifyingWafGate, WafGatePassed, FetchingConfig, CheckingConfig }

/** How a failed attempt is shown to the user. */
enum class UserFailurePresentation { Toast, Silent, Dialog }

/** A failed acceleration attempt: the reason logged and reported, the message shown, its cause. */
data class AccelerationFailure(
    val reason: String,
    val userMessage: String,
    val throwable: Throwable? = null,
    val presentation: UserFailurePresentation = UserFailurePresentation.Toast,
)

/** Thrown by the node config preparation with the failure the controller reports. */
class ConfigPreparationException(val failure: AccelerationFailure) : Exception(failure.reason, failure.throwable)

enum class RequestFailureKind { Network, Other }

/** A request that failed on I/O anywhere in its cause chain failed on the network. */
fun classifyNodeConfigRequestFailure(e: Throwable): RequestFailureKind =
    if (generateSequence(e) { it.cause }.any { it is IOException }) RequestFailureKind.Network else RequestFailureKind.Other
