/*
 * Resolves a domain on the network required from DefaultNetworkTracker and reports the answer to
 * the exchange context. Before API 29 it calls the network's blocking getAllByName and sends the
 * host addresses joined with newlines. From API 29 it starts an asynchronous DnsResolver query on
 * the IO dispatcher, whose answer goes to DnsCallback, and suspends until that callback resumes
 * the continuation.
 */
package unnamed

import android.net.DnsResolver
import android.os.Build
import android.os.CancellationSignal
import io.nekohasekai.libbox.ExchangeContext
import java.net.UnknownHostException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

class DnsLookupTask constructor(
    private val domain: String,
    private val ctx: ExchangeContext,
    private val networkType: String
) {

    suspend fun run() {
        val network = DefaultNetworkTracker.require()

        // DnsResolver is only available from API 29.
        if (Build.VERSION.SDK_INT < 29) {
            val answer = try {
                network.getAllByName(domain)
            } catch (e: UnknownHostException) {
                ctx.errorCode(3)
                return
            }
            ctx.success(answer.mapNotNull { it.hostAddress }.joinToString("\n"))
        } else {
            val signal = CancellationSignal()
            // The record type follows the suffix of networkType: a name ending in 4 selects A, one
            // ending in 6 selects AAAA, and anything else uses the query overload without a type.
            val type = when {
                networkType.endsWith("4") -> DnsResolver.TYPE_A
                networkType.endsWith("6") -> DnsResolver.TYPE_AAAA
                else -> null
            }

            suspendCoroutine<Unit> { continuation ->
                ctx.onCancel(signal::cancel)
                val callback = DnsCallback<List<java.net.InetAddress>>(ctx, continuation)
                val current = DnsResolver.getInstance()
                if (type != null) {
                    current.query(
                        network,
                        domain,
                        type,
                        DnsResolver.FLAG_EMPTY,
                        Dispatchers.IO.asExecutor(),
                        signal,
                        callback
                    )
                } else {
                    current.query(
                        network,
                        domain,
                        DnsResolver.FLAG_EMPTY,
                        Dispatchers.IO.asExecutor(),
                        signal,
                        callback
                    )
                }
            }
            return
        }
    }
}
