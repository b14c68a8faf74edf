/*
 * Collection wraps the collector with the caller's coroutine context in xz2, passes it to b, then
 * calls releaseIntercepted even if b throws.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

abstract class u<T> : Flow<T> {
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = xz2(collector, coroutineContext)
        try {
            b(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    abstract suspend fun b(collector: xz2)
}
