/*
 * Suspending call that only delegates to the connection's internal disconnect.
 */
package unnamed

class DisconnectContinuation(private val connection: Connection2) {
    
    suspend fun invoke() = connection.disconnectInternal()
}
