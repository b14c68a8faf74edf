package unnamed

// Builds the task that runs [block] through a connection of [db].
internal fun <R> useConnectionCoroutine(
    db: ConnectionDatabase,
    block: suspend () -> R,
): suspend () -> Any? = {
    db.useConnection(false, ConnectionTransactionBlock(null, block, db, true, false))
}
