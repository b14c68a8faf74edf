/*
 * Runs block through db.perform on the given coroutine context, passing both flags and returning
 * perform's result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * 切换到给定的协程上下文后，在 db 上执行 block。
 */
internal suspend fun <R : Any?> withTransactionCoroutine(
    context: CoroutineContext,
    db: RoomTestDatabase,
    inTransaction: Boolean,
    isReadOnly: Boolean,
    block: (Any?) -> R,
): R = withContext(context) {
    db.perform(isReadOnly, inTransaction, block)
}
