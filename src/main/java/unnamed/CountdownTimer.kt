package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A countdown of [millisInFuture] ms on the main thread: [onTick] gets the remaining ms every
 * [interval] ms, [onFinish] runs once it reaches zero. [cancel] stops it without finishing.
 */
class CountdownTimer(
    millisInFuture: Long,
    val interval: Long = 1000L,
    val onTick: (Long) -> Unit,
    val onFinish: () -> Unit,
) {
    var remaining: Long = millisInFuture
    private var job: Job? = null

    fun start() {
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch { CountdownLoop(this@CountdownTimer).count(this) }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
