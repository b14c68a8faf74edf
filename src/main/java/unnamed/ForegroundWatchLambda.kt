/*
 * Starts the controller's periodic check whenever the app leaves the foreground, and stops it when
 * the app returns.
 */
package unnamed

internal suspend fun watchForeground(controller: PeriodicCheckController) {
    ForegroundObserver.isForeground.collect { isForeground ->
        if (!isForeground) {
            controller.startPeriodicCheck()
        } else {
            controller.stopPeriodicCheck()
        }
    }
}
