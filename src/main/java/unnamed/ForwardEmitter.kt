/*
 * Emitter that passes every emitted value straight to the wrapped downstream FlowCollector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ForwardEmitter(
    private val downstream: FlowCollector<Any?>
) : EventEmitter2 {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
