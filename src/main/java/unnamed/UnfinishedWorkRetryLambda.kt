/*
 * Logs the failure, then waits attempt × 30 s, capped at TIMEOUT_MILLIS (attempt 2 waits 60000
 * ms), and returns true so the work is retried.
 */
package unnamed

import kotlin.math.min
import kotlinx.coroutines.delay

internal suspend fun unfinishedWorkRetry(e: Throwable, attempt: Long): Boolean {
    zp1.e().d(TAG, "Cannot check for unfinished work", e)
    val nextDelay = min(
        attempt * 30_000L,
        TIMEOUT_MILLIS
    )
    delay(nextDelay)
    return true
}
