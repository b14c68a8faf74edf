/*
 * Runs DataEmitCollector for the tracker in an immediate transaction and returns its set.
 */
package unnamed

import android.database.SQLException

internal suspend fun CachedSetLoader(tracker: ChangeTracker, connection: TransactionConnection): Set<Any> {
    // Inside an open transaction nothing is nested, so the result is empty.
    if (connection.isInTransaction()) return emptySet()
    return try {
        connection.runTransaction(TransactionMode.IMMEDIATE) { DataEmitCollector(tracker) }
    } catch (ignored: SQLException) {
        // A failed transaction is treated as no result.
        emptySet()
    }
}
