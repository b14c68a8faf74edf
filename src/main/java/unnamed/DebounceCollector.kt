/*
 * Forwards every value of the source flow into a DebounceSink bound to the given producer scope.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/**
 * Flow 扩展：防抖收集
 */
class DebounceCollector(
    private val source: Flow<Any?>,
) {
    suspend operator fun invoke(scope: ProducerScope<Any?>) {
        source.collect(DebounceSink(scope))
    }
}
