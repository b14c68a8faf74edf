/*
 * Sends each requested table to its sync routine in array order, passing the table's position as
 * the index.
 */
package unnamed

import unnamed.ProfileRefresher

suspend fun ProfileRefresher.syncTables(
    tablesToSync: Array<SyncTable>,
    connection: TransactionScope
) {
    // Tables other than purchase records and partner apps are skipped.
    tablesToSync.forEachIndexed { index: Int, item: SyncTable ->
        when (item) {
            SyncTable.PURCHASE_RECORDS -> syncPurchaseRecords(connection, index)
            SyncTable.PARTNER_APPS -> syncPartnerApps(connection, index)
            else -> Unit
        }
    }
}
