package unnamed

/** What the accelerate button shows: ready, a start in progress, or a running acceleration. */
enum class AccelerationActionMode {
    Idle,
    Waiting,
    Running,
}
