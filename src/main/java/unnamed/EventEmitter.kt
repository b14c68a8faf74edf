package unnamed

class EventEmitter (private val host: ServiceEvent) {
    /**
     * Posts this service event to the shared EventBus when invoked.
     */
    suspend operator fun invoke() {
        EventBus.emit(host)
    }
}
