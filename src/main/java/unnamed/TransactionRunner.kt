/*
 * Runs the block on a connection from db.useConnection and passes along the read-only and
 * transaction flags.
 */
package unnamed

class TransactionRunner(
    private val block: suspend () -> Any?,
    private val db: fy2,
    private val isReadOnly: Boolean,
    private val inTransaction: Boolean
) {
    suspend operator fun invoke() =
        db.useConnection(isReadOnly, ConnectionBlock(block, db, inTransaction, isReadOnly))
}
