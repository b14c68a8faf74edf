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
        // The query is sent on the current default network, which must be available.
        val network = DefaultNetworkTracker.require()
        val query = message
        // Coroutine cancellation does not reach this query; only the exchange context's onCancel
        // cancels it, and DnsCallback must resume the continuation.
        suspendCoroutine {
            val cancellationSignal = CancellationSignal()
            context.onCancel(cancellationSignal::cancel)
            val callback = DnsCallback(context, it)
            DnsResolverUtils.rawQuery(
                DnsResolver.getInstance(),
                network,
                query,
                Dispatchers.IO.asExecutor(),
                cancellationSignal,
                callback,
            )
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) = part2()
}
