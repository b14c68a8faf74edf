/*
 * Calls the subscriber supplier only after the 100 ms pause, so the check uses whatever connection
 * it returns at that point.
 */
package unnamed

import kotlinx.coroutines.delay

// 延迟后确认订阅者归属：仍归属则标记，否则断开
private suspend fun NodeAccelerationController.ownershipCheck(
    subscriber: () -> Connection2,
    key: String
) {
    delay(100)
    if (ownsSubscriber(subscriber(), key)) {
        fallbackReceived = true
    } else {
        subscriber().disconnect()
    }
}
