package unnamed

import com.zalsavex.app.data.entity.LeaderTeamItem

/**
 * The leader's team list: the teams loaded so far, the last page loaded and whether more exist,
 * the running load, and the one-shot marks the screen clears after it finished the refresh or the
 * load-more (onRefreshFinished / onLoadMoreFinished).
 */
data class LeaderState(
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val teamList: List<LeaderTeamItem> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = true,
    val pageChangeEvent: Boolean = false,
    val refreshCompleteEvent: Boolean = false,
    val endReachedEvent: Boolean = false,
    val isEmpty: Boolean = false,
)

/** What the team list screen asks its view model for. */
sealed class LeaderIntent {
    /** Pull to refresh: page one again, then the refresh is finished on screen. */
    object Refresh : LeaderIntent()

    /** The first load: page one, quietly. */
    object LoadData : LeaderIntent()

    /** The next page. */
    object LoadMore : LeaderIntent()
}
