package unnamed

/**
 * Without an explicit presentation, a failure uses NodeConfigToast; throwable may stay null.
 */
data class AccelerationStartFailure(
    val reason: String,
    val userMessage: String,
    val throwable: Throwable? = null,
    val presentation: AccelerationPresentation = AccelerationPresentation.NodeConfigToast,
)
