/*
 * Keeps an IntArray, all zeros at first, in a state flow. collectInto feeds it to the collector
 * and suspends while collecting.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

internal class IntArrayStateHolder(size: Int) {

    val state: MutableStateFlow<IntArray> = MutableStateFlow(IntArray(size))

    suspend fun collectInto(downstream: ChangedKeysCollector) {
        this.state.collect(downstream)
    }

}
