/*
 * Forwards source values to a downstream collector after debouncing them, with each value's wait
 * time computed by timeoutMillisSelector.
 */
package unnamed

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce

class DebounceCollector2 constructor(
    private val timeoutMillisSelector: (Any?) -> Long,
    private val source: EventFlow2
) : EventFlow2 {
    @OptIn(FlowPreview::class)
    override suspend fun collectTo(downstream: FlowCollector<Any?>) {
        source.debounce(timeoutMillisSelector).collect(downstream)
    }
}
