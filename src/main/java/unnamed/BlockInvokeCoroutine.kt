/*
 * Runs a suspending block with the receiver scope as its receiver, suspending until it returns,
 * and drops its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private suspend fun <T> CoroutineScope.blockInvokeCoroutine(block: suspend CoroutineScope.() -> T) {
    block()
}
