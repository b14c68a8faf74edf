/*
 * Keeps the last value a flow received and emits it on close. Each ordinary value replaces the
 * held element, a failed close rethrows its cause, and any other close emits what is held.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private suspend fun emitLastValue(wrapped: ValueWrapper<*>, downstream: FlowCollector<Any?>, lastValue: ConnectionHolder) {
    when (val value = wrapped.value) {
        is Closed -> {
            (value as? Failure)?.cause?.let { throw it }
            val stored = lastValue.element
            if (stored != null) {
                // NullSentinel stands for a real null value.
                val emitted: Any? = if (stored == NullSentinel) null else stored
                downstream.emit(emitted)
            }
            lastValue.element = Uninitialized
            return
        }
        else -> lastValue.element = value
    }
}
