package unnamed

/**
 * The event FeedbackViewModel sends once feedback has been accepted.
 */
object FeedbackSubmitSuccess
