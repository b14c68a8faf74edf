package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each call asks owner for a new channel in the given scope.
 */
suspend fun <T> CollectFlowContinuation2(
	owner: FlowOwner<T>,
	scope: CoroutineScope,
	collector: FlowCollector<T>
) {
	// Emits everything from the produced channel, consuming it
	StateFlows.emitAllFromChannel(collector, owner.produceChannel(scope), true)
}
