/*
 * Suspending wrapper that only calls refreshEngineAliveHint on the controller.
 */
package unnamed

private suspend fun AccelerationController.EngineAliveHintRefresher() {
    refreshEngineAliveHint()
}
