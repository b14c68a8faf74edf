/*
 * Prepares and publishes a node's config for one attempt, registering the running Job as probeJob
 * while it works.
 */
package unnamed

import com.zalsavex.app.data.entity.Shared
import com.zalsavex.app.data.repository.NodeConfigSource
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job

internal suspend inline fun VpnAccelerationController.fetchConfigCoroutine(
    node: Shared,
    currentAttemptId: Long,
    source: NodeConfigSource,
) {
    val configJob = coroutineContext[Job]
    probeJob = configJob
    activeConfigAttemptId = currentAttemptId
    try {
        prepareAndPublishNodeConfig(node, currentAttemptId, source)
    } catch (ce: CancellationException) {
        AppLog.logI("[FetchConfig] cancelled attempt=$currentAttemptId; no user-facing failure")
        throw ce
    } catch (e: Exception) {
        // Failures from a superseded attempt are dropped without reporting.
        if (isCurrentAccelerationAttempt(currentAttemptId)) {
            handleConfigPreparationFailure(currentAttemptId, e)
        }
    } finally {
        // Cleared only if probeJob is still this job, so a newer attempt's job and attempt id
        // survive.
        if (probeJob == configJob) {
            probeJob = null
            activeConfigAttemptId = null
        }
    }
}
