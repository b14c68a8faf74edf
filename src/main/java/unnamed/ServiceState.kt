package unnamed

/**
 * Status of the acceleration service. The order is part of the binder contract: getStatus() sends
 * the ordinal (0 Stopped, 1 Starting, 2 Started, 3 Stopping) and the tile reads it back.
 */
enum class ServiceState {
    Stopped,
    Starting,
    Started,
    Stopping,
}
