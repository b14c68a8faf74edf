/*
 * Calls the block with this scope and the collector, suspending until it returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> CoroutineScope.invokeBlock(
    flow: FlowCollector<T>,
    block: suspend (CoroutineScope, FlowCollector<T>) -> Unit
) {
    block(this, flow)
}
