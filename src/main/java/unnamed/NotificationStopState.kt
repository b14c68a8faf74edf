package unnamed

/**
 * Progress of a stop requested from the notification. Stopped carries the request's generation
 * and the stopped game's package.
 */
sealed class NotificationStopState {
    object Idle : NotificationStopState()

    data class Stopped(val generation: Long, val gamePackageName: String?) : NotificationStopState()
}
