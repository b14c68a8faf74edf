/*
 * Opens a GET over the given network or the default route and publishes the connection in
 * connectionRef so a canceller can disconnect it. It resumes the continuation with SUCCESS, FAILED
 * or TIMEOUT only while the continuation is still active. The finally block clears and disconnects
 * the connection.
 */
package com.zalsavex.app.data.repository

import android.net.Network
import kotlinx.coroutines.CancellableContinuation
import unnamed.AppLog as Logger
import unnamed.ProbeOutcome
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLConnection
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume

/**
 * 发 HTTP GET，以状态码判定是否 204 或 2xx/3xx。
 *
 * @param network 非 null 时绑定该网络，null 与 [allowDefaultNetwork] 配合
 * @param allowDefaultNetwork true 时 network 不可用则退回默认路由
 */
internal suspend fun runHttpHeadWorker(
    urlStr: String,
    network: Network?,
    allowDefaultNetwork: Boolean,
    continuation: CancellableContinuation<ProbeOutcome>,
    connectionRef: AtomicReference<HttpURLConnection?>,
    timeoutMs: Int
) {
    try {
        try {
            val url: URL = URL(urlStr)
            // When network is null, the default route is used only if allowed. Otherwise the probe
            // resumes FAILED and returns, and the finally block still runs on an empty reference.
            val urlConnection: URLConnection? = network?.openConnection(url)
                ?: if (allowDefaultNetwork) {
                    url.openConnection()
                } else {
                    if (continuation.isActive) {
                        continuation.resume(ProbeOutcome.FAILED)
                    }
                    return
                }
            val connection = urlConnection as HttpURLConnection
            // Published before connect so that a cancel can disconnect a blocked connect or read.
            connectionRef.set(connection)
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            connection.requestMethod = "GET"
            // Redirects are not followed, so a 3xx reply counts as success itself; for example 301
            // succeeds and 404 fails.
            connection.instanceFollowRedirects = false
            connection.connect()
            val code = connection.responseCode
            val success = (code in 200..<400) || code == 204
            Logger.logD("[HTTP] probe url=$urlStr code=$code ok=$success")
            if (continuation.isActive) {
                val outcome = if (success) ProbeOutcome.SUCCESS else ProbeOutcome.FAILED
                continuation.resume(outcome)
            }
        } catch (e: CancellationException) {
            // Rethrown only while the continuation is active; after it has completed, the
            // cancellation is swallowed.
            if (continuation.isActive) {
                throw e
            }
        } catch (e: SocketTimeoutException) {
            Logger.logD("[HTTP] probe timeout url=$urlStr requestTimeoutMs=$timeoutMs")
            if (continuation.isActive) {
                continuation.resume(ProbeOutcome.TIMEOUT)
            }
        } catch (e: Exception) {
            if (continuation.isActive) {
                Logger.logD("[HTTP] probe failed url=$urlStr type=${e.javaClass.simpleName}")
                continuation.resume(ProbeOutcome.FAILED)
            } else {
                Logger.logD("[HTTP] probe cancelled url=$urlStr")
            }
        }
    } finally {
        // getAndSet(null) lets either this block or the cancel handler disconnect, whichever runs
        // first; the other sees null.
        connectionRef.getAndSet(null)?.disconnect()
    }
}
