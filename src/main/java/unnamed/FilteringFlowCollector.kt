package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each change notification into a fresh query result for the downstream collector.
 */
class FilteringFlowCollector(
    private val upstream: FlowCollector<Any?>,
    private val scope: ConnectionDatabase,
    private val predicate: QueryAction
) : FlowCollector<Set<*>> {

    // The incoming set only triggers a new query; its contents are not used.
    override suspend fun emit(value: Set<*>) {
        val filteredValue = performQuery(predicate, scope, true, false)
        upstream.emit(filteredValue)
    }
}
