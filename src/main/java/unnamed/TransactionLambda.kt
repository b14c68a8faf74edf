/*
 * Runs the block directly when outside a transaction, and otherwise inside one on the connection.
 * Writes also call invalidation tracker members before and after the transaction.
 */
package unnamed

public suspend fun <R> transactionLambda(
    db: RoomDatabase,
    connection: TransactionConnection,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: suspend () -> R
): R {
    if (!inTransaction) {
        return block()
    }
    val type = if (isReadOnly) TransactionMode.DEFERRED else TransactionMode.IMMEDIATE
    // This is skipped when a transaction is already open, so nested writes call nothing here.
    if (!isReadOnly && !connection.isInTransaction()) {
        db.invalidationTracker.a()
    }
    val result = connection.withTransaction(type) { block() }
    if (!isReadOnly) {
        if (!connection.isInTransaction()) {
            val invalidationTracker = db.invalidationTracker
            invalidationTracker.c.e(invalidationTracker.f, invalidationTracker.g)
        }
    }
    return result
}
