/*
 * Combines flows into arrays of their latest values: one MergeFlowCollector per index feeds a
 * shared channel, which the loop drains in batches, calling transform once every slot holds a
 * value.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.combineFlowsLambda(
    flows: Array<Flow<*>>,
    arrayFactory: () -> Array<Any?>?,
    transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
    collector: FlowCollector<Any?>
) {
    val UNINITIALIZED = Any()
    val size = flows.size
    if (size == 0) return

    // The sentinel fill tells a missing value apart from an emitted null.
    val values = arrayOfNulls<Any>(size).apply { fill(UNINITIALIZED) }

    val queue = Channel<IndexedValue<Any?>>(size)
    val remainingAbsentValues = AtomicInteger(size)
    for (i in 0 until size) {
        launch {
            MergeFlowCollector(flows, i, remainingAbsentValues, queue).run()
        }
    }
    var remainingEmpty = size
    val lastReceivedEpoch = ByteArray(size)
    // Starts at 1 so that no slot matches the zero-filled epoch array.
    var currentEpoch: Byte = 1
    while (true) {
        var result = queue.receiveCatching().getOrNull()
        if (result == null) break // consumed all
        // Commence new epoch
        while (true) {
            val index = result.index
            val res = result.value
            val oldValue = values[index]
            values[index] = res
            if (oldValue === UNINITIALIZED) {
                remainingEmpty--
            }
            // A second value for the same slot ends the batch: from (0,a),(1,b),(0,c), transform
            // sees [c,b].
            if (lastReceivedEpoch[index] == currentEpoch) break
            lastReceivedEpoch[index] = currentEpoch
            result = queue.tryReceive().getOrNull() ?: break
        }

        if (remainingEmpty == 0) {
            // With no array from the factory, transform gets the live array, which later batches
            // overwrite.
            val a: Array<Any?>? = arrayFactory()
            if (a == null) {
                collector.transform(values)
            } else {
                values.copyInto(a)
                collector.transform(a)
            }
        }
        ++currentEpoch
    }
}
