/*
 * Turns a stream of int-array snapshots into sets of changed keys, keeping the previous snapshot
 * in the shared DistinctState holder.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ChangedKeysCollector(
        val lastSnapshot: DistinctState<IntArray>,
        val emitInitial: Boolean,
        val downstream: FlowCollector<Set<String>>,
        val keys: Array<String>,
        val indices: IntArray,
    ) : FlowCollector<IntArray> {
        override suspend fun emit(value: IntArray) {
            // The first value becomes the baseline; all keys are emitted only if emitInitial is
            // set.
            val prev = lastSnapshot.element ?: run {
                if (emitInitial) downstream.emit(keys.toSet())
                lastSnapshot.element = value
                return
            }
            // Key i watches slot indices[i]. For example, with keys [a,b], indices [0,1], prev
            // [0,5] and value [0,7], the result is {b}.
            val changedKeys =
                keys.filterIndexed { index, _ -> prev[indices[index]] != value[indices[index]] }
            if (changedKeys.isNotEmpty()) {
                downstream.emit(changedKeys.toSet())
            }
            lastSnapshot.element = value
        }
    }
