package unnamed

import kotlinx.coroutines.Deferred

/** One running probe of a race; its outcome is awaited by JobProbeCoroutine. */
class AIProbeJob(private val deferred: Deferred<ProbeOutcome>) {
    fun getDeferred(): Deferred<ProbeOutcome> = deferred
}
