package unnamed

/**
 * Suspends until the Restart change has been emitted on the bus.
 */
private suspend fun emitRestart() {
    ServiceEventBus.emit(
        ServiceEvent.ApplyServiceChange(ServiceChangeMode.Restart)
    )
}
