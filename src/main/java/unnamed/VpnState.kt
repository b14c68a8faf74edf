package unnamed

/**
 * The controller's own view of a run; unlike the visible ServiceState it keeps Failed after a
 * start failure.
 */
enum class VpnState {
    Idle,
    Starting,
    Started,
    Stopping,
    Failed,
}
