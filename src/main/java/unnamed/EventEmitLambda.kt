package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Coroutine body that emits one event into its owner's event flow.
 */
class EventEmitLambda<T>(
    private val events: MutableSharedFlow<T>,
    private val event: T
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while the flow's buffer is full; returns at once with no subscribers.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        events.emit(event)
    }
}
