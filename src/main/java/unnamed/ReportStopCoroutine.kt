/*
 * Builds the coroutine that runs after acceleration stops. It reports, deletes the profile and
 * finishes the generation, in that order.
 */
package unnamed

import com.zalsavex.app.data.entity.NodeAccelerationSession
import com.zalsavex.app.database.Profile
import com.zalsavex.app.database.ProfileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Reports an abnormal stop when requested, deletes the session's profile and finishes the generation.
internal fun VpnAccelerationController.reportStopCoroutine(
    reportStop: Boolean,
    stoppedSession: NodeAccelerationSession?,
    createdProfile: Profile?,
    profileId: Long,
    generation: Long,
): suspend CoroutineScope.() -> Unit = {
    if (reportStop && stoppedSession != null) {
        // Waits 500 ms and then reports status 0 for the stopped node. Any failure, including
        // cancellation during the delay, is logged and not rethrown, so the cleanup below goes on.
        runCatching {
            delay(500)
            userRepository.reportNodeAccelerate(
                stoppedSession.gamePackageName,
                stoppedSession.nodeId,
                0,
            )
        }.exceptionOrNull()?.let {
            AppLog.logFailure("reportNodeAccelerate abnormal stop failed: ", it.message, it)
        }
    }

    val profileToDelete = createdProfile ?: ProfileManager.get(profileId)
    if (profileToDelete != null) {
        // The profile passed in is preferred, and the id is looked up only when it is null. If
        // neither gives a profile, deletion is skipped but finishGeneration still runs.
        ProfileManager.delete(profileToDelete)
    }
    finishGeneration(generation)
}
