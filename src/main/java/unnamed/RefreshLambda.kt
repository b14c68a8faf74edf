package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that ignores its scope and rescans the OOM reports (UnreadReportCounter.refresh()).
 */
class RefreshLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UnreadReportCounter().refresh()
    }
}
