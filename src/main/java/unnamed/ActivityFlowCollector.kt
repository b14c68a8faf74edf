/*
 * Registers a listener for the activity and re-emits what it receives into this flow until the
 * channel closes. At most ten values wait, dropping the oldest. The finally block unregisters even
 * on cancellation.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<FoldingInfoList>.collectActivityFlow(delegate: DelegatingWrapper, activity: Activity) {
    val submitRunnable = Channel<FoldingInfoList>(10, BufferOverflow.DROP_OLDEST)
    val handler = ChannelListener(2, submitRunnable)
    delegate.register(activity, ActivityRequest(1), handler)

    try {
        val iterator = submitRunnable.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            this.emit(value)
        }
    } finally {
        delegate.unregister(handler)
    }

}
