/*
 * Switches to Dispatchers.Main.immediate and runs MainThreadRepeatBlock with the lifecycle, target
 * state, calling scope and collector block. The immediate dispatcher skips a re-dispatch when the
 * caller is already on the main thread.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class LifecycleRepeater(
    private val owner: Lifecycle,
    private val state: Lifecycle.State,
    private val collector: suspend CoroutineScope.() -> Unit,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The repeating block is driven from the main thread.
        withContext(Dispatchers.Main.immediate, MainThreadRepeatBlock(owner, state, coroutineScope, collector))
    }
}
