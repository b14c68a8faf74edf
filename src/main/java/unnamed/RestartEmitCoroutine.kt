/*
 * Requests a service restart by emitting a Restart change event on NetworkEventBus.
 */
package unnamed

internal suspend fun emitRestart() {
    NetworkEventBus.emit(
        ServiceEvent.ApplyServiceChange(ServiceChangeMode.Restart)
    )
}
