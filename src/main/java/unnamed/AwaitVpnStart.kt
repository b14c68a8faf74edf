/*
 * Waits for the start check, logs success, then pauses 300 ms, or 500 ms when extendedProbe is
 * set, before returning the result.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun awaitVpnStart(
        waitUntilStarted: suspend () -> Boolean,
        prewarmAttemptId: Long,
        extendedProbe: Boolean
    ): Boolean {
        val started = waitUntilStarted()
        if (started) {
            AppLog.logI("[L1] vpn started attempt=$prewarmAttemptId extended=$extendedProbe")
            val settleDelayMs = if (extendedProbe) 500L else 300L
            delay(settleDelayMs)
        }
        // A false result comes back at once, with no log and no delay.
        return started
    }
