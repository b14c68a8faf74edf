package unnamed

import com.zalsavex.app.data.entity.NodeAccelerationSession

private suspend fun NotificationStopManager.reportStop(session: NodeAccelerationSession) {
    // Delegates to the synchronous report inside the calling coroutine.
    this.reportStopSync(session)
}
