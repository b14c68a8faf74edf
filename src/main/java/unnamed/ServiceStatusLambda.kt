/*
 * Reads one status message by opening a status-mode connection. Its listener ends the wait through
 * finishStatusRead, and so does cancellation. A compare-and-set flag makes that finish run once,
 * so the connection is disconnected once and the continuation is resumed at most once.
 */
package unnamed

import io.nekohasekai.libbox.StatusMessage
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun ServiceStatusLambda(scope: CoroutineScope): StatusMessage? = suspendCancellableCoroutine<StatusMessage?> { cont ->
	val activeConnection = Ref.ObjectRef<Connection2>()
	val completed = AtomicBoolean(false)

	val listener = CoreStatusListener(completed, activeConnection, cont)
	val connection = Connection2(scope, ServiceMode.Status, listener)
	// Stored in the shared ref before connect, so a finish that arrives during connect can still
	// disconnect it.
	activeConnection.element = connection
	connection.connect()
	cont.invokeOnCancellation { finishStatusRead(completed, activeConnection, cont, null) }
}

// 只结束一次：断开连接，协程仍活跃时返回结果
internal fun finishStatusRead(
	completed: AtomicBoolean,
	activeConnection: Ref.ObjectRef<Connection2>,
	cont: CancellableContinuation<StatusMessage?>,
	message: StatusMessage?,
) {
	if (completed.compareAndSet(false, true)) {
		activeConnection.element?.disconnect()
		if (cont.isActive) {
			cont.resume(message)
		}
	}
}
