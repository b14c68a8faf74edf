package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zalsavex.app.ui.teamleader.TeamLeaderGroupListActivity

/** Pull to refresh reloads the team list from page one; pulling up loads the next page. */
class TeamGroupRefreshListener(private val activity: TeamLeaderGroupListActivity) : OnRefreshListener, OnLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.viewModel.dispatch(LeaderIntent.Refresh)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.viewModel.dispatch(LeaderIntent.LoadMore)
    }
}
