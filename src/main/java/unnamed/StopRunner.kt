/*
 * Suspending entry point that stops the DefaultNetworkTracker when run.
 */
package unnamed

class StopRunner {
    suspend fun run() {
        DefaultNetworkTracker.stop()
    }
}
