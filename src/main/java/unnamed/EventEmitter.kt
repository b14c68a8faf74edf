package unnamed

class EventEmitter (private val host: ServiceEvent) {
    /**
     * Posts this service event to the shared NetworkEventBus when invoked.
     */
    suspend operator fun invoke() {
        NetworkEventBus.emit(host)
    }
}
