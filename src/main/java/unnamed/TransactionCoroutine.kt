package unnamed

private suspend fun <R> xl3.TransactionExecutor(
    inTransaction: Boolean,
    isReadOnly: Boolean,
    database: RoomDatabase,
    block: (uz2) -> R
): R {
    // Outside a transaction the block runs directly, with no invalidation handling.
    if (!inTransaction) {
        return block((this as gr2).c())
    }

    // Writes use IMMEDIATE to take the write lock at the start. Reads use DEFERRED.
    val transactionType = if (isReadOnly) wl3.DEFERRED else wl3.IMMEDIATE
    // Bring the invalidation tracker up to date before an outermost write transaction starts
    if (!isReadOnly && !d()) {
        database.invalidationTracker.a()
    }

    val result = a(transactionType) { block(this) }
    // A read-only transaction changes no tables, so it skips the invalidation refresh.
    if (isReadOnly) {
        return result
    }

    // Schedule an invalidation refresh once the outermost write transaction has ended
    if (!d()) {
        val invalidationTracker = database.invalidationTracker
        invalidationTracker.c.e(invalidationTracker.f, invalidationTracker.g)
    }
    return result
}
