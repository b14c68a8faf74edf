/*
 * Suspending wrapper that reports a stopped session by calling reportStopSync on this manager.
 */
package unnamed

import com.zalsavex.app.data.entity.NodeAccelerationSession
import unnamed.AccelerationController2 as NotificationStopManager

private suspend fun NotificationStopManager.reportStop(session: NodeAccelerationSession) {
    this.reportStopSync(session)
}
