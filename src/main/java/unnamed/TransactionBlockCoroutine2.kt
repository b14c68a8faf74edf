/*
 * Runs the block only when the context holds a TransactionContextElement; otherwise error() throws
 * IllegalStateException.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 在已带有事务元素的协程上下文中执行 [block]，否则抛出异常。
 */
suspend fun <R> CoroutineScope.withTransaction(block: suspend () -> R): R {
    return if (coroutineContext[TransactionContextElement] != null) {
        block.invoke()
    } else {
        error("Expected a TransactionElement in the CoroutineContext but none was found.")
    }
}
