package unnamed

import kotlinx.coroutines.CoroutineScope as y30

/**
 * Coroutine body that ignores its scope and rescans the OOM reports (UnreadReportCounter.refresh()).
 */
class RefreshLambda : suspend (y30) -> Unit {
    override suspend fun invoke(scope: y30) {
        UnreadReportCounter().refresh()
    }
}
