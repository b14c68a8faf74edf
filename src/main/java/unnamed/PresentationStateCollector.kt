package unnamed

/**
 * Holds the presentation while collecting its state and releases it when collection ends.
 */
class PresentationStateCollector constructor(
    private val host: GameAccelerationSwitchDialog,
) {
    suspend operator fun invoke() {
        host.presentation.acquire(host)
        // The finally releases the presentation even when collection is cancelled or throws.
        try {
            host.presentation.state.collect(AccelerationSessionCollector(host))
        } finally {
            host.presentation.release(host)
        }
    }
}
