/*
 * Stops the given acceleration session as a user-initiated stop, passing along its generation and
 * cleanup snapshot.
 */
package unnamed

import com.zalsavex.app.data.entity.NodeAccelerationSession

internal suspend fun VpnAccelerationController.runAccelerationSession(
    session: NodeAccelerationSession,
    generation: Long,
    snapshot: VpnAccelerationController.StopCleanupSnapshot,
) {
    stopAcceleration(session, StopReason.User, generation, snapshot)
}
