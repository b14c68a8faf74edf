/*
 * Resolves host names to IP addresses on a given Android Network through DnsResolver, bounded by a
 * deadline on the elapsedRealtime clock. lookup turns the deadline into a remaining time and runs
 * query under withTimeoutOrNull. Both a deadline that has already passed and a timeout become
 * SocketTimeoutException. query bridges the resolver callback into a suspending call and cancels
 * the resolver request through a CancellationSignal when the coroutine is cancelled.
 * awaitLegacyLookup runs a blocking block on a given executor and reports a full pool as
 * UnknownHostException.
 */
package unnamed

import android.net.DnsResolver
import android.net.Network
import android.os.CancellationSignal
import android.os.SystemClock
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * DNS 查询辅助类
 */
internal object DnsLookupHelper {
    /** 用于传统 DNS 查询的线程池 */
    val EXECUTOR: ThreadPoolExecutor = ThreadPoolExecutor(
        /* corePoolSize = */
        2,
        /* maximumPoolSize = */
        2,
        /* keepAliveTime = */
        30L,
        /* unit = */
        TimeUnit.SECONDS,
        /* workQueue = */
        ArrayBlockingQueue<Runnable>(2),
        /* threadFactory = */
        ThreadFactory { runnable -> Thread(runnable) },
        /* handler = */
        ThreadPoolExecutor.AbortPolicy()
    ).also { executor ->
        executor.allowCoreThreadTimeOut(true)
    }

    /**
     * 查询指定主机名对应的 IP 地址，若查询超时则抛出相应异常
     *
     * @param network 网络对象，用于在指定网络上下文中进行 DNS 解析
     * @param host 需要解析的主机名或域名
     * @param deadlineUptimeMs 查询的最晚截止时间（基于系统开机时间的毫秒数）
     * @return 解析到的所有 IP 地址列表
     * @throws SocketTimeoutException 当 DNS 查询超时时抛出
     */
    suspend fun lookup(network: Network, host: String, deadlineUptimeMs: Long): List<InetAddress> {
        // 根据截止时间计算可等待的最大时间
        val remaining = deadlineUptimeMs - SystemClock.elapsedRealtime()

        // 如果已经过了截止时间，直接视为 DNS 超时
        if (remaining <= 0L) {
            // A remaining time of zero or less fails at once. For example, a deadline of 1000 with
            // elapsedRealtime at 1200 gives -200.
            throw SocketTimeoutException("dns_timeout")
        }

        // 在指定时间限制内查询 DNS（支持协程取消）
        val addresses = withTimeoutOrNull(timeMillis = remaining) {
            // query never returns null, so null here means the time ran out. The timeout also
            // cancels query, which cancels the resolver request.
            query(network, host)
        } ?: throw SocketTimeoutException("dns_timeout")

        // 返回解析到的地址列表
        return addresses
    }

    /**
     * 通过 DnsResolver 在指定网络上查询，协程取消时同时取消查询
     */
    suspend fun query(network: Network, host: String): List<InetAddress> =
        suspendCancellableCoroutine { cont ->
            val signal = CancellationSignal()
            // Any cancellation, including the timeout in lookup, cancels the pending resolver
            // request.
            cont.invokeOnCancellation { signal.cancel() }
            val callback = object : DnsResolver.Callback<List<InetAddress>> {
                override fun onAnswer(answer: List<InetAddress>, rcode: Int) {
                    // The isActive checks keep a late callback from resuming a continuation that
                    // was already cancelled or resumed.
                    if (cont.isActive) {
                        cont.resume(answer)
                    }
                }

                override fun onError(error: DnsResolver.DnsException) {
                    if (cont.isActive) {
                        // Resolver errors reach the caller as UnknownHostException carrying the
                        // resolver's message.
                        cont.resumeWithException(UnknownHostException(error.message))
                    }
                }
            }
            try {
                // FLAG_EMPTY requests default resolver behaviour, and the callbacks run on
                // Dispatchers.IO threads.
                DnsResolver.getInstance().query(
                    network,
                    host,
                    DnsResolver.FLAG_EMPTY,
                    Dispatchers.IO.asExecutor(),
                    signal,
                    callback
                )
            } catch (e: Exception) {
                // A failure while starting the query is passed straight to the caller.
                if (cont.isActive) {
                    cont.resumeWithException(e)
                }
            }
        }

    /**
     * With EXECUTOR, at most 2 blocks run and 2 wait in the queue, and a fifth concurrent
     * submission is rejected by AbortPolicy. Idle threads, core ones included, end after 30
     * seconds.
     */
    internal suspend fun <T> awaitLegacyLookup(executor: ExecutorService, block: () -> T): T =
        suspendCancellableCoroutine { cont ->
            try {
                // The worker thread delivers the result or the failure of block, and it skips the
                // resume if the caller is no longer active.
                val future = executor.submit(Runnable {
                    try {
                        val result = block()
                        if (cont.isActive) {
                            cont.resume(result)
                        }
                    } catch (e: Throwable) {
                        if (cont.isActive) {
                            cont.resumeWithException(e)
                        }
                    }
                })
                // future.cancel(true) interrupts the worker, so block stops early only if it
                // responds to interruption.
                cont.invokeOnCancellation { future.cancel(true) }
            } catch (e: RejectedExecutionException) {
                // 线程池已满
                cont.resumeWithException(UnknownHostException("dns_worker_busy"))
            }
        }
}
