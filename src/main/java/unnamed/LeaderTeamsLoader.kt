/*
 * Loads one page of leader teams and writes the outcome into the TeamLeaderViewModel's state. A
 * call first raises either the refresh flag or the loading flag, then fetches targetPage from the
 * repository. On failure it shows a toast and clears the raised flag. On success it merges the
 * page into the list and lets the view model decide hasMore. A refresh replaces the list;
 * otherwise the page is appended to the teams in the state snapshot given at construction.
 */
package unnamed

import com.zalsavex.app.R

class LeaderTeamsLoader(
    private val refresh: Boolean,
    private val viewModel: TeamLeaderViewModel,
    private val targetPage: Int,
    private val state: TeamLeaderUiState,
    private val initial: Boolean,
) {

    suspend operator fun invoke() {
        if (refresh) {
            viewModel.updateState { copy(refresh = true, hasLoadedOnce = !initial) }
        } else {
            viewModel.updateState { copy(loading = true) }
        }
        val response = viewModel.repository.fetchLeaderTeams(targetPage)
        // Any response code other than 1 counts as failure; a blank server message falls back to
        // the generic network-exception string.
        if (response.code != 1) {
            val message = if (response.msg.isBlank()) {
                ResourceStrings.getString(R.string.tv_network_exception, null)
            } else {
                response.msg
            }
            viewModel.updateState {
                if (this@LeaderTeamsLoader.refresh) copy(refresh = false) else copy(loading = false)
            }
            viewModel.emitEvent(UiEvent.ShowToast(message!!))
            return
        }

        val teams = response.data.teams
        val pagination = response.data.pagination
        val finalList = if (refresh) {
            teams
        } else {
            // When appending, 20 teams in the snapshot plus 20 returned give a finalList of 40,
            // and that size feeds hasMore.
            state.teams + teams
        }
        val hasMore = viewModel.resolveHasMore(
            refresh = refresh,
            newTeams = teams,
            totalSize = finalList.size,
            total = pagination.total,
        )
        viewModel.updateState {
            // Only the flag raised at the start is cleared here; the other flag keeps its current
            // value in the state.
            copy(
                loading = if (this@LeaderTeamsLoader.refresh) loading else false,
                teams = finalList,
                currentPage = targetPage,
                hasMore = hasMore,
                refresh = if (this@LeaderTeamsLoader.refresh) false else refresh,
                hasLoadedOnce = true,
                error = null,
            )
        }
    }
}
