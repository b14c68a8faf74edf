/*
 * Collects one flow of the array into a shared channel, with items passed through a collector
 * built from the flow's index. A shared count of unfinished flows lets whichever flow ends last,
 * normally or by throwing, close the channel.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel

private suspend fun MergeFlowCollector(
    flows: Array<EventFlow2>,
    i: Int,
    nonClosed: AtomicInteger,
    resultChannel: SendChannel<Any?>
) {
    try {
        flows[i].collect(DispatchingCollector(resultChannel, i))
    } catch (error: Throwable) {
        // Failing flows count down too, so one error cannot keep the channel open.
        if (nonClosed.decrementAndGet() == 0) {
            resultChannel.close()
        }
        throw error
    }
    // The last flow to finish closes the shared channel
    if (nonClosed.decrementAndGet() == 0) {
        resultChannel.close()
    }
}
