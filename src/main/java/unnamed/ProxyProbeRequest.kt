/*
 * Describes one proxy probe target, with its network and its deadline.
 */
package unnamed

import android.net.Network
import android.os.SystemClock

/**
 * 一次代理连通性检测请求（带截止时间）。
 */
data class ProxyProbeRequest(
    val attemptId: Long,
    val tag: String,
    val network: Network,
    val host: String,
    val port: Int,
    val deadline: Long,
) {
    /**
     * Never returns less than 1 ms, even after the deadline has passed.
     */
    fun remainingMs(): Long = (deadline - SystemClock.elapsedRealtime()).coerceAtLeast(1L)
}
