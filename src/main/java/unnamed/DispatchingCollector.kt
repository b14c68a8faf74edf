package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

internal class DispatchingCollector(
    private val delegate: SendChannel<TimedValue<Any>>,
    private val timeoutMs: Int,
) : FlowCollector<Any> {
    /**
     * Every value is tagged with the same timeoutMs; send suspends while the channel is full.
     */
    override suspend fun emit(value: Any) {
        delegate.send(TimedValue(timeoutMs, value))
        // Give other producers a chance to run between emissions.
        yield()
    }
}
