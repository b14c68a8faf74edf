/*
 * Stores each emitted data version on the fragment, then re-observes recycler scroll state, but
 * only once the fragment has a view pool.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * GamePageFragment 生命周期：收集数据版本
 */
class DataVersionCollector(
    private val fragment: GamePageFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.dataVersion.collect { version ->
            fragment.refreshedVersion = version
            if (fragment.viewPool == null) return@collect
            fragment.observeRecyclerScrollState()
        }
    }
}
