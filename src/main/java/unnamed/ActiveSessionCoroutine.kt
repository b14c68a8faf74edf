package unnamed

import com.zalsavex.app.data.entity.NodeAccelerationSession

/** Returns the controller's active acceleration session. */
class ActiveSessionCoroutine(
    @JvmField val `this$0`: NodeAccelerationController,
) {
    /**
     * Never suspends: reads and returns the session.
     */
    suspend fun invokeSuspend(): NodeAccelerationSession? = `this$0`.activeSession()
}
