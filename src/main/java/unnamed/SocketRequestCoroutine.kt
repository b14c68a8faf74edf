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
        callback: (DnsProbeResult) -> Unit,
    ) = suspendCancellableCoroutine { continuation ->
        val newSocket = request.network.socketFactory.createSocket()
        // Cancelling the waiting coroutine closes the socket, which unblocks any blocking I/O in
        // progress on it.
        continuation.invokeOnCancellation(SocketCloseHandler(newSocket))
        // The exchange runs on Dispatchers.IO within the continuation's context and resumes that
        // continuation with its result.
        CoroutineScope(continuation.context).launch(Dispatchers.IO) {
            DnsSocketExchange(newSocket, continuation, callback, request, deadline)()
        }
    }

    suspend operator fun invoke(deadline: Long, callback: (DnsProbeResult) -> Unit) =
        part2(deadline, callback)
}
