/*
 * Subtracts timer.interval from timer.remaining after each delay and calls onTick; onFinish runs
 * after the loop. Example: remaining 2500, interval 1000 gives ticks 1500, 500, -500.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class CountdownLoop(
    private val timer: CountdownTimer,
) {
    suspend fun count(scope: CoroutineScope) {
        while (scope.isActive && timer.remaining > 0) {
            delay(timer.interval)
            timer.remaining -= timer.interval
            timer.onTick(timer.remaining)
        }
        timer.onFinish()
    }
}
