/*
 * Runs one DNS probe on a socket and resumes the waiting coroutine with its outcome. The phase
 * callback hears "connect", then "response". The connect timeout and the read timeout each come
 * from the request's remaining time, and the read timeout is taken only after the connect
 * finishes. The token binds the socket's local port and remote address into the probe evidence.
 */
package unnamed

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal fun dnsSocketExchange(
            socket: Socket,
            continuation: CancellableContinuation<ProxyProbeOutcome>,
            phase: (String) -> Unit,
            request: ProxyProbeRequest,
            token: Long,
        ) {
            // The socket is always closed; I/O errors (including on close) become a failure outcome.
            val outcome = try {
                socket.use {
                    phase("connect")
                    socket.connect(
                        InetSocketAddress(request.host, request.port),
                        request.remainingMs().toInt(),
                    )
                    ProxyProbe.evidence.bind(token, socket.localPort, socket.inetAddress.hostAddress.orEmpty())
                    socket.soTimeout = request.remainingMs().toInt()
                    phase("response")
                    // The id is masked to 16 bits, the width of a DNS message id.
                    val ok = DnsExchange.exchange(socket, ProxyProbe.probeIdCounter.incrementAndGet() and 0xffff)
                    ProxyProbeOutcome(
                        if (ok) ProbeOutcome.SUCCESS else ProbeOutcome.FAILED,
                        if (ok) "dns_response" else "invalid_dns_response",
                    )
                }
            } catch (e: IOException) {
                ProxyProbeOutcome.failure(e)
            }
            // A cancelled or already resumed continuation is not resumed again.
            if (continuation.isActive) {
                continuation.resume(outcome)
            }
        }
