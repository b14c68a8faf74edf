/*
 * Re-collects upstream into the same collector while shouldRetry approves each failure, passing a
 * zero-based attempt count. A null from d80.k ends collection normally.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class RetryingFlow(
    private val upstream: Flow<Any?>,
    private val shouldRetry: suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        var attempt = 0L
        while (true) {
            val failure = d80.k(upstream, collector) ?: return
            if (!shouldRetry(collector, failure, attempt)) throw failure
            attempt++
        }
    }
}
