/*
 * Returns a coroutine block that connects through this service and stores the result in the
 * holder's element.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun ConnectionService.loadConnection(
    connection: ConnectionHolder,
): suspend CoroutineScope.() -> Unit = {
    connection.element = connect()
}
