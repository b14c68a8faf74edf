/*
 * Binds a suspending block to one ConnectionWrapper so invoke runs it later.
 */
package unnamed

internal class ConnectionWrapperInvoker(
    private val block: suspend (ConnectionWrapper) -> Any,
    private val connectionWrapper: ConnectionWrapper
) {

    suspend fun invoke(): Any {
        return block(connectionWrapper)
    }
}
