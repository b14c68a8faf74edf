package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide bus for service events raised by view models (BaseViewModel.sendGlobalEvent).
 */
internal object NetworkEventBus {
    private val _events = MutableSharedFlow<ServiceEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<ServiceEvent> = _events.asSharedFlow()

    suspend fun emit(event: ServiceEvent) {
        _events.emit(event)
    }
}
