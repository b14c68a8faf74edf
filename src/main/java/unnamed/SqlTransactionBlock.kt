/*
 * Compiles sql, runs block on the statement, closes the statement and returns block's result.
 */
package unnamed

private suspend fun <R> SqlDatabase.`SqlTransactionBlock` (sql: String, block: (SupportStatement) -> R): R = connection.compileStatement(sql).use { block(it)  }
