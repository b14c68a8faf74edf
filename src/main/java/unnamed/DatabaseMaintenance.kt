/*
 * Empties the given tables in one immediate transaction. When no outer transaction is open, it
 * then checkpoints the write-ahead log, vacuums, and pushes the tracker's table ids and versions
 * to its observers.
 */
package unnamed

internal suspend fun ConnectionDatabase.clearTables(
    connection: DatabaseTransactor,
    hasForeignKeys: Boolean,
    tableNames: Array<String>
) {
    if (!connection.isInTransaction()) {
        invalidationTracker.syncVersions()
    }

    connection.runTransaction(TransactionMode.IMMEDIATE) {
        if (hasForeignKeys) {
            // Foreign key checks are deferred to commit, so the tables can be emptied in any
            // order.
            executeSql(this, "PRAGMA defer_foreign_keys = TRUE")
        }
        for (tableName in tableNames) {
            executeSql(this, "DELETE FROM `$tableName`")
        }
    }

    // Checkpoint and vacuum only outside an enclosing transaction.
    if (connection.isInTransaction()) {
        return
    }

    executeSql(connection, "PRAGMA wal_checkpoint(FULL)")
    executeSql(connection, "VACUUM")

    val tracker = invalidationTracker
    tracker.observerHub.notify(tracker.tableIds, tracker.versions)
}
