/*
 * Runs a database block on this transactor's raw connection. It calls the block directly when no
 * transaction is requested, and otherwise runs it inside a transaction, with DEFERRED mode for
 * reads and IMMEDIATE mode for writes.
 */
package unnamed

internal suspend fun TransactionScope.performTransaction(
    inTransaction: Boolean,
    isReadOnly: Boolean,
    host: ConnectionHost,
    block: (DatabaseConnection) -> Any?,
): Any? {
    if (!inTransaction) {
        return block.invoke((this as PooledTransactor).rawConnection())
    }

    val mode = when (isReadOnly) {
        true -> TransactionMode.DEFERRED
        else -> TransactionMode.IMMEDIATE
    }

    // A writer outside of a transaction syncs the invalidation tracker before starting one.
    if (isReadOnly.not() && this.isInTransaction().not()) {
        host.invalidationTracker.sync()
    }

    val result = this.withTransaction(mode) { block.invoke((this as PooledTransactor).rawConnection()) }

    // Checked again after the block, so only a write that was not nested schedules the
    // invalidation refresh.
    if (isReadOnly.not() && this.isInTransaction().not()) {
        with(host.invalidationTracker) {
            implementation.refreshAsync(onRefreshScheduled, onRefreshCompleted)
        }
    }

    return result
}
