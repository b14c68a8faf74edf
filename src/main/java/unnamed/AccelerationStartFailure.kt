package unnamed

/**
 * Without an explicit presentation, a failure shows a toast; throwable may stay null.
 */
data class AccelerationStartFailure(
    val reason: String,
    val userMessage: String,
    val throwable: Throwable? = null,
    val presentation: UserFailurePresentation = UserFailurePresentation.Toast,
)
