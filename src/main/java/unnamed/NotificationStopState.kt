package unnamed

/**
 * Progress of a stop requested from the notification. Stopped carries the request's generation
 * and the stopped game's package.
 */
sealed class NotificationStopState {
    object Idle : NotificationStopState()

    data class Stopped(val generation: Long, val gamePackageName: String?) : NotificationStopState()

    /** The service is being stopped for this generation. */
    data class Stopping(val generation: Long, val gamePackageName: String?) : NotificationStopState()

    /** The stop is committed and the UI may show it; cleanup still runs in the background. */
    data class UiReady(val generation: Long, val gamePackageName: String?) : NotificationStopState()
}
