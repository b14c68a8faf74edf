/*
 * Suspends until the tracker's refresher completes refresh(), and any exception from it
 * propagates.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中调用 refresher 的挂起函数 refresh()。
 */
internal class SuspendInvokeBlock(
    private val tracker: RefreshTracker,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        tracker.refresher.refresh()
    }
}
