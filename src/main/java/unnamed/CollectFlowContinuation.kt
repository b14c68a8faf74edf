/*
 * Collects the parent's upstream flow with a LatestEmitCollector, giving it a fresh DistinctState
 * for its last key, the calling scope, the parent and the downstream collector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CollectFlowContinuation(
        private val parent: LatestEmitFlow,
        private val collector: FlowCollector<Any>,
    ) {
        suspend fun CoroutineScope.invokeSuspend() {
            DistinctState<Any>().also {
                parent.upstream.collect(
                    LatestEmitCollector(
                        lastKey = it,
                        scope = this,
                        parent = parent,
                        collector = collector,
                    ),
                )
            }
        }
    }
