/*
 * Hands block to db.useConnection, wrapped in TransactionPerformLambda. A transaction is requested
 * only when the caller asks for one and either compatibility mode is off or no transaction is
 * already open. For example, in compatibility mode with an open transaction the flag passed is
 * false.
 */
package unnamed

internal class ConnectionTransactionLambda(
    private val db: ConnectionDatabase,
    private val inTransaction: Boolean,
    private val isReadOnly: Boolean,
    private val block: Function1<Connection, Unit>,
) {
    suspend operator fun invoke(): Unit {
        return db.useConnection(
            isReadOnly,
            TransactionPerformLambda(
                block,
                db,
                // No new transaction while already inside one in compatibility mode
                (!db.inCompatibilityMode() || !db.inTransaction()) && inTransaction,
                isReadOnly,
            ),
        )
    }
}
