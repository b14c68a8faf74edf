package unnamed

import android.net.DnsResolver
import io.nekohasekai.libbox.ExchangeContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Hands one DnsResolver answer to the core's exchange context and resumes the waiting query: a raw
 * answer goes back as is, addresses one per line; a non-zero rcode is reported as the error code.
 */
class DnsCallback<T : Any>(
    private val ctx: ExchangeContext,
    private val continuation: Continuation<Unit>,
) : DnsResolver.Callback<T> {
    override fun onAnswer(answer: T, rcode: Int) {
        if (rcode != 0) {
            ctx.errorCode(rcode)
        } else {
            when (answer) {
                is ByteArray -> ctx.rawSuccess(answer)
                is Collection<*> -> ctx.success(
                    answer.mapNotNull { (it as? java.net.InetAddress)?.hostAddress }.joinToString("\n")
                )
                else -> ctx.success(answer.toString())
            }
        }
        continuation.resume(Unit)
    }

    override fun onError(error: DnsResolver.DnsException) {
        continuation.resumeWithException(error)
    }
}
