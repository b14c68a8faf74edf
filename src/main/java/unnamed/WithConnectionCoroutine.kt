/*
 * Invokes block on the given connection and returns its result unchanged.
 */
package unnamed

private suspend fun <R> withConnection(
    connection: Connection,
    block: suspend (Connection) -> R
): R = block(connection)
