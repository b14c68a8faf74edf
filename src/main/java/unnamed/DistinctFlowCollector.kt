/*
 * Forwards a value downstream only when it differs, by equals, from the last value forwarded,
 * which is kept in the shared distinct state.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class DistinctFlowCollector(
    owner: DistinctFlow,
    val distinctState: DistinctState,
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val previous = this.distinctState.element
        // FlowInternals.NULL means nothing has been emitted yet, so the first value always passes.
        if (previous === FlowInternals.NULL || previous != value) {
            this.distinctState.element = value as Any?
            this.downstream.emit(value)
        }
    }
}
