/*
 * Creates a socket on the probe request's network and passes it to dnsSocketExchange on the IO
 * dispatcher. The call suspends until a ProxyProbeOutcome resumes it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class SocketRequestCoroutine(
    private val request: ProxyProbeRequest,
) {

    private suspend fun part2(
        deadline: Long,
        callback: (String) -> Unit,
    ) = suspendCancellableCoroutine<ProxyProbeOutcome> { continuation ->
        val newSocket = request.network.socketFactory.createSocket()
        // Closing the socket on cancellation interrupts blocked IO; any error from close is
        // swallowed.
        continuation.invokeOnCancellation { runCatching { newSocket.close() } }
        // The scope reuses the caller's Job, so this IO work is cancelled along with the waiting
        // coroutine.
        CoroutineScope(continuation.context).launch(Dispatchers.IO) {
            dnsSocketExchange(newSocket, continuation, callback, request, deadline)
        }
    }

    suspend operator fun invoke(deadline: Long, callback: (String) -> Unit) =
        part2(deadline, callback)
}
