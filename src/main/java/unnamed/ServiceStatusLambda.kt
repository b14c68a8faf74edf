package unnamed

import io.nekohasekai.libbox.StatusMessage
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun ServiceStatusLambda(scope: CoroutineScope): StatusMessage? = suspendCancellableCoroutine<StatusMessage?> { cont ->
	var activeConnection: Connection2? = null
	// Ensures disconnect and resume happen once, whether a status arrives or the call is
	// cancelled.
	val completed = AtomicBoolean(false)

	// 只结束一次：断开连接，协程仍活跃时返回结果
	fun finish(message: StatusMessage?) {
		if (completed.compareAndSet(false, true)) {
			activeConnection?.disconnect()
			if (cont.isActive) {
				cont.resume(message)
			}
		}
	}

	val listener = CoreStatusListener { message -> finish(message) }
	val connection = Connection2(scope, ServiceMode.Status, listener)
	activeConnection = connection
	connection.connect()
	// Cancellation disconnects and completes with null.
	cont.invokeOnCancellation { finish(null) }
}
