/*
 * Deletes all rows of each listed table, first deferring SQLite foreign-key checks to commit when
 * foreign keys exist.
 */
package unnamed

class DeleteRowsContinuation(
    private val hasForeignKeys: Boolean,
    private val tableNames: Array<String>
) {
    suspend fun invoke(db: SupportDb) {
        if (hasForeignKeys) {
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
        }
        for (tableName in tableNames) {
            db.execSQL("DELETE FROM `$tableName`")
        }
    }
}
