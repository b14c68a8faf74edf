/*
 * When refreshEngineAliveHint returns true, marks the service Started and reconnects
 * vpnController.
 */
package unnamed

internal suspend fun AccelerationController.engineAliveReconnectJob() {
    val alive = refreshEngineAliveHint()
    if (alive) {
        _serviceStatus.value = ServiceState.Started
        vpnController.reconnect()
    }
}
