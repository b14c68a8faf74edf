package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Returns untyped whatever b returns directly or later delivers through the continuation.
 */
suspend fun ConstraintCheckCoroutine(`this`: ConstraintTrackingWorker): Any? {
    // The worker's static entry point takes the continuation directly
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        ConstraintTrackingWorker.b(`this`, continuation)
    }
}
