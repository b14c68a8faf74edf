package unnamed

import io.nekohasekai.libbox.Libbox

/**
 * Shared runtime download speed.
 */
object TrafficSpeedMonitor {

    @Volatile
    var downlinkRaw: Long = 0
        private set

    @Volatile
    private var formattedSpeed: String = ""

    @Volatile
    private var updatedAt: Long = 0L

    fun update(downlinkBytes: Long) {
        downlinkRaw = downlinkBytes
        formattedSpeed = Libbox.formatBytes(downlinkBytes) + "/s"
        updatedAt = System.currentTimeMillis()
    }

    /** Forgets the last sample, so reports after a stop send no stale speed. */
    fun clear() {
        downlinkRaw = 0
        formattedSpeed = ""
        updatedAt = 0L
    }

    /**
     * Returns the formatted speed only while it is no older than [maxAgeMs].
     */
    fun getFormattedForReport(maxAgeMs: Long = 15_000L): String? {
        // updatedAt stays 0 until the first update(), so null means no sample yet. Samples older
        // than maxAgeMs (15 s by default) also give null.
        if (updatedAt <= 0L) return null
        if (System.currentTimeMillis() - updatedAt > maxAgeMs) return null
        return formattedSpeed
    }
}
