/*
 * Syncs per-table tracking with the database. syncState takes the sync lock, collects which tables
 * became empty or non-empty since the last report, and starts or stops tracking them in one
 * immediate transaction. It clears the syncing flag on every exit.
 */
package unnamed

import kotlin.concurrent.withLock

internal suspend fun ProfileRefresher.syncState(connection: DatabaseConnection) {
    // Skips the sync when a transaction is already open on this connection.
    if (connection.inTransaction()) return
    val local = state
    local.syncLock.withLock {
        local.syncing = true
        val changes = local.collectChanges()
        try {
            // Returning here still runs the finally block, so syncing is reset.
            if (changes == null || changes.isEmpty()) return
            connection.withTransaction(TransactionMode.IMMEDIATE) {
                changes.forEachIndexed { tableId, change ->
                    if (change == SyncChange.NO_OP) return@forEachIndexed
                    if (change == SyncChange.ADD) {
                        startTracking(connection, tableId)
                    } else {
                        stopTracking(connection, tableId)
                    }
                }
            }
        } finally {
            local.syncing = false
        }
    }
}

// Per-table changes since the last sync, or null when nothing changed.
private fun TableSyncState.collectChanges(): Array<SyncChange>? = stateLock.withLock {
    if (!dirty) return null
    // The dirty flag is cleared before the scan, so only changes made after this point mark the
    // state dirty again.
    dirty = false
    var changed = false
    val changes = Array(counts.size) { tableId ->
        val nonEmpty = counts[tableId] > 0
        // For example, if counts[2] is 3 and reported[2] is false, the result is ADD and
        // reported[2] becomes true.
        if (nonEmpty == reported[tableId]) {
            SyncChange.NO_OP
        } else {
            reported[tableId] = nonEmpty
            changed = true
            if (nonEmpty) SyncChange.ADD else SyncChange.REMOVE
        }
    }
    if (changed) changes else null
}
