/*
 * Deletes every row of each named table on one pooled connection, resets its autoincrement counter
 * in sqlite_sequence, then runs VACUUM.
 */
package unnamed

/**
 * 清空数据库表
 */
suspend fun ClearTablesLambda(dbOps: ConnectionDatabase, useTransactionAndDisableFks: Boolean, tables: Array<String>) {
	dbOps.connectionManager.connectionPool.useConnection(false) {
		if (useTransactionAndDisableFks) {
			execSQL("PRAGMA foreign_keys = OFF")
			execSQL("BEGIN TRANSACTION")
		}
		try {
			for (table in tables) {
				execSQL("DELETE FROM $table")
				execSQL("DELETE FROM sqlite_sequence WHERE name = '$table'")
			}
			if (useTransactionAndDisableFks) execSQL("COMMIT TRANSACTION")
		} catch (e: Throwable) {
			if (useTransactionAndDisableFks) execSQL("ROLLBACK TRANSACTION")
			throw e
		} finally {
			if (useTransactionAndDisableFks) execSQL("PRAGMA foreign_keys = ON")
		}
		// Kept after the transaction ends, because SQLite refuses VACUUM inside one.
		execSQL("VACUUM")
	}
}
