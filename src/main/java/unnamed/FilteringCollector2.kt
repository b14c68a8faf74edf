/*
 * Passes only CollectedEvent values to the wrapped collector and drops every other value,
 * including null.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector2(
    private val upstream: FlowCollector<CollectedEvent>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is CollectedEvent) {
            upstream.emit(value)
        }
    }
}
