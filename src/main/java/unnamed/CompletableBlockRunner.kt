/*
 * Runs a suspend block in the given scope and reports the outcome to a Completer. A returned value
 * completes it, any other throwable completes it exceptionally, and cancellation marks it
 * cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

class CompletableBlockRunner<T>(
    private val block: suspend CoroutineScope.() -> T,
    private val completer: Completer
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val result = scope.block()
            completer.complete(result)
        } catch (e: CancellationException) {
            // Cancel the pending future and release the completer's references
            completer.cancelled = true

            val handle = completer.handle
            // The completer's result, handle and streams are cleared only when cancelling the
            // pending future succeeds.
            if (handle != null && handle.future.cancel(true)) {
                completer.result = null
                completer.handle = null
                completer.streams = null
            }
        } catch (e: Throwable) {
            completer.completeExceptionally(e)
        }
    }
}
