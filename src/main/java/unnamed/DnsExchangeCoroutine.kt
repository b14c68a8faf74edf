/*
 * Sends one raw DNS query over the tracked default network through Android's DnsResolver, and the
 * result is delivered to DnsCallback. Cancelling the libbox exchange context triggers a
 * CancellationSignal that aborts the platform query.
 */
package unnamed

import android.net.DnsResolver
import android.os.CancellationSignal
import io.nekohasekai.libbox.ExchangeContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlin.coroutines.suspendCoroutine

class DnsExchangeCoroutine(
    private val context: ExchangeContext,
    private val message: ByteArray,
) {

    private suspend fun part2() {
        val network = DefaultNetworkTracker.require()
        val query = message
        // Suspends until DnsCallback resumes this continuation.
        suspendCoroutine<Unit> {
            val cancellationSignal = CancellationSignal()
            context.onCancel(cancellationSignal::cancel)
            val callback = DnsCallback<ByteArray>(context, it)
            DnsResolver.getInstance().rawQuery(
                network,
                query,
                DnsResolver.FLAG_EMPTY,
                Dispatchers.IO.asExecutor(),
                cancellationSignal,
                callback,
            )
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) = part2()
}
