/*
 * Emits exactly one event to the collector on each call, and an empty array yields DEFAULT.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * 有多个非 DEFAULT 事件时只取第一个，否则取 DEFAULT
 */
class FirstNonDefaultEmitter {
    suspend operator fun invoke(collector: FlowCollector<StateEvent>, states: Array<StateEvent>) {
        collector.emit(states.firstOrNull { it != StateEvents.DEFAULT } ?: StateEvents.DEFAULT)
    }
}
