package unnamed

/**
 * Lets one action through per interval: tryAcquire(now) is true when at least intervalMs passed
 * since the last action it let through.
 */
class ClickThrottle(private val intervalMs: Long = 300L) {
    private var lastAccepted = Long.MIN_VALUE

    fun tryAcquire(now: Long): Boolean {
        if (lastAccepted != Long.MIN_VALUE && now - lastAccepted < intervalMs) return false
        lastAccepted = now
        return true
    }
}
