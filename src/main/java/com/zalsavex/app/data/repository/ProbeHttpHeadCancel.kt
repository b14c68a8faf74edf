/*
 * Cancellation callback that atomically takes the connection, so it is disconnected at most once,
 * then cancels the worker job.
 */
package com.zalsavex.app.data.repository

import kotlinx.coroutines.Job
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicReference

private class ProbeHttpHeadCancel(
    private val connectionRef: AtomicReference<HttpURLConnection?>,
    private val worker: Job
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        connectionRef.getAndSet(null)?.disconnect()
        worker.cancel(null)
    }
}
