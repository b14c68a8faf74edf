/*
 * Holds the values the acceleration display shows as one immutable snapshot; every field has a
 * default, so the state can be built with no arguments.
 */
package unnamed

import com.zalsavex.app.data.entity.NodeAccelerationSession

data class AccelerationDisplayState(
    val sessionChecked: Boolean = false,
    val session: NodeAccelerationSession? = null,
    val latencyMs: Long = -1L,
    val uplink: String = "",
    val downlink: String = "",
    val elapsed: String = "",
    val country: String? = null,
    val recent: List<RecentAcceleration> = emptyList(),
)
