package unnamed

/**
 * 清空数据库表
 */
suspend fun ClearTablesLambda(dbOps: ConnectionDatabase, useTransactionAndDisableFks: Boolean, tables: Array<String>) {
	dbOps.connectionManager.connectionPool.useConnection(false) {
		for (table in tables) {
			execSQL("DELETE FROM $table")
			// Removing the sqlite_sequence row restarts AUTOINCREMENT ids from one.
			execSQL("DELETE FROM sqlite_sequence WHERE name = '$table'")
		}
		execSQL("VACUUM")
	}
}
