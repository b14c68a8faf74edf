/*
 * Loads the game list into the view model. When the cache has groups, it shows them first and then
 * refreshes them from the network. When the cache is empty, it fetches directly and updates the
 * state along the way. Every successful load stores the groups, processes them, restores page
 * state and bumps the data version.
 */
package unnamed

import kotlinx.coroutines.flow.update

/** 数据加载协程 — 从缓存/API 加载游戏列表并处理 */
internal class LoadGamesCoroutine(private val viewModel: GameListViewModel) {
    suspend fun run() {

        val groups = viewModel.repository.getCacheGameEntities()
        if (groups.isEmpty()) {
            // 无缓存：从接口拉取
            viewModel.updateState(SwitchFunction(step= 29))
            try {
                val fetched = viewModel.repository.fetchAndSaveGames()
                viewModel.groups = fetched
                viewModel.processData(fetched)
                viewModel.restoreCountryPageStates(fetched)
                viewModel.updateState(StateCopyLambda(step= 0))
                // Bumping the counter gives observers a new value after each load.
                viewModel._dataVersion.update { it + 1 }
            } catch (e: Exception) {
                viewModel.updateState(StateCopyLambda(step= 1))
                viewModel.emitEvent(ArticleState.Fail(e.message))
            }
            return
        }

        // 先展示缓存，再从接口刷新
        viewModel.groups = groups
        viewModel.processData(groups)
        viewModel.restoreCountryPageStates(groups)
        viewModel._dataVersion.update { it + 1 }

        try {
            val fetched = viewModel.repository.fetchAndSaveGames()
            // An empty fetch keeps the cached groups on screen.
            if (fetched.isEmpty()) {
                return
            }
            viewModel.groups = fetched
            viewModel.processData(fetched)
            viewModel.restoreCountryPageStates(fetched)
            viewModel._dataVersion.update { it + 1 }
        } catch (e: Exception) {
            // 刷新失败时保留缓存数据
        }

    }
}
