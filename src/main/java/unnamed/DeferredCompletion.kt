/*
 * Completes this deferred with the block's result, or with a failed completion holding whatever
 * the block threw.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun <T> DeferredImpl<T>.completeWith(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> T
) {
    val job = this as JobCore
    runCatching {
        block(scope)
    }
        .onSuccess { job.tryComplete(it) }
        .onFailure { job.tryComplete(FailedCompletion(it, false)) }
}
