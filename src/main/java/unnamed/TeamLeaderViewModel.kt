/*
 * Loads team leader groups page by page into LeaderState. dispatch maps intents onto loadData,
 * which refuses to overlap loads, fetches on the IO dispatcher and merges each page into the list.
 * One-shot UI signals are boolean flags in the state, which the screen clears through
 * onRefreshFinished and onLoadMoreFinished after handling them. Failures reset the loading flags
 * and surface as global error messages.
 */
package unnamed

import com.zalsavex.app.R
import com.zalsavex.app.data.repository.TeamLeaderRepository
import kotlinx.coroutines.CancellationException

/**
 * 机主群组管理 ViewModel。
 */
class TeamLeaderViewModel(
    private val repository: TeamLeaderRepository
) : BaseViewModel<LeaderState>() {

    override fun createUiState() = LeaderState()

    /**
     * Refresh and LoadData both reload page 1, but only Refresh raises refreshCompleteEvent;
     * LoadMore fetches the next page.
     */
    fun dispatch(intent: LeaderIntent) {
        when (intent) {
            LeaderIntent.Refresh -> loadData(true, true)
            LeaderIntent.LoadData -> loadData(true, false)
            LeaderIntent.LoadMore -> loadData(false, false)
        }
    }

    /**
     * 加载群组数据
     */
    fun loadData(forceRefresh: Boolean, notifyRefresh: Boolean) {
        // Snapshot taken before launching; the load-more merge appends to this snapshot's
        // teamList.
        val currentState = currentState
        
        // A refresh or load-more already running blocks any new load, whichever kind is asked for.
        if (forceRefresh) {
            if (currentState.isRefreshing || currentState.isLoadingMore) return
        } else {
            if (currentState.isRefreshing || currentState.isLoadingMore) return
            // With no more pages, the end signals are raised again without a request so the UI can
            // stop its loading indicator.
            if (!currentState.hasMore) {
                updateState { copy(pageChangeEvent = true, endReachedEvent = true) }
                return
            }
        }

        // A refresh restarts at page 1; otherwise the next page, e.g. page 2 after page 1.
        val targetPage = if (forceRefresh) 1 else currentState.page + 1

        launchIo {
            try {
                // Flags one kind of load as running; every outcome below clears both flags.
                updateState {
                    if (forceRefresh) copy(isRefreshing = true)
                    else copy(isLoadingMore = true)
                }

                val response = repository.fetchLeaderTeams(targetPage)

                if (response.code == SUCCESS) {
                    val newTeams = response.data?.teams ?: emptyList()
                    val allItems = if (forceRefresh) newTeams else currentState.teamList + newTeams
                    // Total pages are rounded up, e.g. total 45 and pageSize 20 give (45 + 19) /
                    // 20 = 3; a pageSize of zero gives 0, so hasMore is false.
                    val hasMore = resolveHasMore(forceRefresh, newTeams, targetPage, response.data.pagination.let { if (it.pageSize > 0) (it.total + it.pageSize - 1) / it.pageSize else 0 })
                    updateState {
                        copy(
                            isRefreshing = false,
                            isLoadingMore = false,
                            teamList = allItems,
                            page = targetPage,
                            hasMore = hasMore,
                            pageChangeEvent = !forceRefresh,
                            refreshCompleteEvent = forceRefresh && notifyRefresh,
                            endReachedEvent = !hasMore && allItems.isNotEmpty(),
                            isEmpty = allItems.isEmpty()
                        )
                    }
                } else {
                    // A failed code leaves the list and page unchanged.
                    updateState { copy(isRefreshing = false, isLoadingMore = false) }
                    // A blank server message falls back to the network error text (as LeaderTeamsLoader did).
                    sendGlobalEvent(ServiceEvent.ErrorMessage(response.msg.ifBlank { ResourceStrings.getString(R.string.tv_network_exception, null) }))
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops instead of reporting it as an
                // error.
                if (e is CancellationException) throw e
                // Sends the exception message, or a default text, as a global error message.
                handleError(e)
                updateState { copy(isRefreshing = false, isLoadingMore = false) }
            }
        }
    }

    // More pages exist only when a total is known, the page had items (or it is a refresh) and the page is below the total.
    private fun resolveHasMore(isRefresh: Boolean, items: List<*>, page: Int, totalPages: Int): Boolean =
        totalPages > 0 && (isRefresh || items.isNotEmpty()) && page < totalPages

    /**
     * Clears the refresh signal after the UI has handled it, so later states do not repeat it.
     */
    fun onRefreshFinished() { updateState { copy(refreshCompleteEvent = false) } }
    /**
     * Clears both load-more signals once the UI has acted on them.
     */
    fun onLoadMoreFinished() { updateState { copy(pageChangeEvent = false, endReachedEvent = false) } }

}
