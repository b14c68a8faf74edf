/*
 * Runs one-off probes toward a target host and port. A probe counts as successful only when the
 * request itself answers and a separate evidence registry confirms the probe id before the
 * request's deadline. runProbe is the shared path for both senders: it registers the probe, marks
 * stages through a sink, runs the HTTPS or socket sender and logs the first outcome, then polls
 * for confirmation. Registration is undone in a finally block, so every exit unregisters the id,
 * cancellation included.
 */
package unnamed

import android.os.SystemClock
import java.io.IOException
import java.net.Proxy
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

internal object ProxyProbe {
    val probeIdCounter = AtomicInteger()

    /** 探测专用客户端：直连、不重试、不跟随重定向，也不保留空闲连接。 */
    private val probeClient = OkHttpClient.Builder()
        .proxy(Proxy.NO_PROXY)
        .followRedirects(false)
        .followSslRedirects(false)
        .retryOnConnectionFailure(false)
        .protocols(listOf(Protocol.HTTP_1_1))
        .connectionPool(ConnectionPool(0, 1L, TimeUnit.SECONDS))
        .build()

    /**
     * A custom getter, so each use reads GameTrafficMonitor.probeEvidence again instead of keeping
     * one instance.
     */
    val evidence
        get() = GameTrafficMonitor.probeEvidence

    /** 将回调式请求挂起等待响应，协程取消时同时取消请求。 */
    private suspend fun awaitResponse(call: Call): Response = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // If the coroutine was already cancelled when the response arrives, this lambda
                // closes the response so its connection is not left open.
                continuation.resume(response) { _, value, _ -> value.close() }
            }

            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }
        })
    }

    /** 证据回调和最终窗口在这里收束为一个有界结果。 */
    private suspend fun awaitEvidence(
        pr: ProxyProbeRequest,
        probeId: Long
    ): ProxyProbeOutcome {
        // 只轮询当前样本确认状态；总预算和协程取消共同约束自然收束路径。
        while (SystemClock.elapsedRealtime() < pr.deadline) {
            currentCoroutineContext().ensureActive()
            // A superseded attempt ends the wait as a cancellation, which runProbe logs as
            // cancelled and still unregisters.
            if (!GameTrafficMonitor.isCurrentAttempt(pr.attemptId)) throw CancellationException("stale_attempt")
            if (evidence.confirmed(probeId)) return ProxyProbeOutcome(ProbeOutcome.SUCCESS, "response_and_proxy_route")
            // minOf picks remainingMs() when it is under 20, so 7 left gives a 7 ms sleep instead
            // of overshooting the deadline.
            delay(minOf(20L, pr.remainingMs()))
        }
        // Reached when the deadline passes without confirmation, and at once if it had already
        // passed on entry.
        return ProxyProbeOutcome(ProbeOutcome.TIMEOUT, "missing_proxy_evidence")
    }

    /** 统一登记、阶段记录、结果日志和注销；只有响应与命中出口的证据合并后才算成功。 */
    private suspend fun runProbe(
        pr: ProxyProbeRequest,
        tracker: ProbeStageTracker,
        send: suspend (Long, (String) -> Unit) -> ProxyProbeOutcome
    ): ProxyProbeOutcome {
        // A null id is treated as a stale attempt and ends the probe as a cancellation before any
        // stage is marked.
        val probeId = evidence.register(
            expectedGeneration = pr.attemptId,
            tag = pr.tag,
            host = pr.host,
            port = pr.port
        ) ?: throw CancellationException("stale_attempt")
        val startedAt = SystemClock.elapsedRealtime()
        val mark = ProbeEventSink(tracker, pr, probeId, startedAt)
        mark("start")
        try {
            val first = try {
                send(probeId, mark)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                ProxyProbeOutcome.failure(exception)
            }
            AppLog.logI("[ProxyProbeResponse] attempt=${pr.attemptId} probe=$probeId target=${pr.host}:${pr.port} outcome=${first.outcome.logValue} reason=${first.reason} stage=${tracker.stage}")
            // Only a SUCCESS from the sender goes on to wait for evidence, and any other outcome,
            // including a caught exception, is returned as it is.
            val result = if (first.outcome != ProbeOutcome.SUCCESS) first else {
                mark("proxy_evidence")
                awaitEvidence(pr, probeId)
            }
            val elapsed = SystemClock.elapsedRealtime() - startedAt
            AppLog.logI("[ProxyProbe] attempt=${pr.attemptId} probe=$probeId target=${pr.host}:${pr.port} network=${pr.network} outbound=${pr.tag} outcome=${result.outcome.logValue} reason=${result.reason} stage=${tracker.stage} elapsedMs=$elapsed")
            // The returned copy carries the last stage the tracker reached.
            return result.copy(stage = tracker.stage)
        } catch (exception: CancellationException) {
            val reason = probeCancellationReason(exception)
            val now = SystemClock.elapsedRealtime()
            AppLog.logI("[ProxyProbe] attempt=${pr.attemptId} probe=$probeId target=${pr.host}:${pr.port} network=${pr.network} outbound=${pr.tag} outcome=cancelled reason=$reason stage=${tracker.stage} elapsedMs=${now - startedAt}")
            throw exception
        } finally {
            evidence.unregister(probeId)
        }
    }

    /** HTTPS 探测经由直连、不重试的专用客户端发出。 */
    suspend fun https(pr: ProxyProbeRequest, tracker: ProbeStageTracker): ProxyProbeOutcome =
        runProbe(pr, tracker) { _, mark ->
            val request = Request.Builder()
                .url(HttpUrl.Builder().scheme("https").host(pr.host).port(pr.port).build())
                .cacheControl(CacheControl.FORCE_NETWORK)
                .header("Connection", "close")
                .build()
            mark("request_sent")
            // use closes the response without reading its body, because getting a response is
            // enough to mark this stage.
            awaitResponse(probeClient.newCall(request)).use {
                mark("response_received")
            }
            ProxyProbeOutcome(ProbeOutcome.SUCCESS, "response_received")
        }

    /** TCP 探测绕过系统代理直连目标端口。 */
    suspend fun tcpDns(pr: ProxyProbeRequest, tracker: ProbeStageTracker): ProxyProbeOutcome =
        // Through the VPN network's socket factory; the probe id is the evidence token it binds.
        runProbe(pr, tracker) { probeId, mark -> SocketRequestCoroutine(pr)(probeId, mark) }
}
