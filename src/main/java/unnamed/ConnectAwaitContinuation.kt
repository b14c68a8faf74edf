/*
 * Suspends until a Connection2 in Groups mode, built with a UrlTestObserver for the given tag,
 * settles the result, then resumes with a Boolean. The observer and the cancellation handler get
 * the same finished flag, connection holder and continuation. Cancellation ends through finish,
 * which only the first caller gets through to disconnect and resume.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun connectAndAwait(scope: CoroutineScope, tag: String): Boolean {
    return suspendCancellableCoroutine { continuation: CancellableContinuation<Boolean> ->
        val connHolder = ObjectRef<Connection2>()
        val finished = BooleanRef()
        val observerFlag = BooleanRef()

        val callback = UrlTestObserver(scope, tag, observerFlag, finished, connHolder, continuation)

        val conn = Connection2(scope, ServiceMode.Groups, callback)
        connHolder.element = conn
        conn.connect()

        // The cause is ignored; cancellation always finishes with false.
        continuation.invokeOnCancellation { finish(finished, connHolder, continuation, false) }
    }
}

/** 只结束一次：断开连接，并在协程仍活跃时以 [result] 恢复。 */
internal fun finish(
    finished: BooleanRef,
    connHolder: ObjectRef<Connection2>,
    continuation: CancellableContinuation<Boolean>,
    result: Boolean,
) {
    // The flag turns every later call into a no-op, so disconnect and resume run at most once.
    if (!finished.element) {
        finished.element = true
        connHolder.element?.disconnect()
        // Skipped once the continuation is cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
