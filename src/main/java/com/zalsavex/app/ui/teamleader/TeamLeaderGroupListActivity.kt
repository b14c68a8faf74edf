/*
 * Shows the team leader's groups in a list with pull-to-refresh and paging. Startup dispatches
 * LeaderIntent.LoadData to the view model. Two coroutines are launched in lifecycleScope, each
 * with a block bound to this activity, and renderState maps a state onto the loading dialog, the
 * adapter and the refresh layout. Refresh and load-more completion arrive as flags in the state,
 * and after handling each one the activity reports back to the view model.
 */
package com.zalsavex.app.ui.teamleader

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalsavex.app.R
import com.zalsavex.app.databinding.ActivityTeamLeaderGroupListBinding
import kotlinx.coroutines.launch
import unnamed.AppActivityBase
import unnamed.LeaderIntent
import unnamed.LeaderState as ConfigData
import unnamed.GroupListStartedObserver
import unnamed.TeamLeaderViewModel as LeaderTeamsViewModel
import unnamed.TeamGroupRefreshListener
import unnamed.TeamLeaderGroupAdapter
import unnamed.TeamLeaderLoadLambda
import unnamed.disableNavigationLongClick

class TeamLeaderGroupListActivity :
    AppActivityBase<ActivityTeamLeaderGroupListBinding>() {

    /**
     * 团队列表 ViewModel。
     *
     * - 负责管理团队列表分页加载和刷新状态。
     */
    internal val viewModel: LeaderTeamsViewModel by viewModels()

    private val adapter: TeamLeaderGroupAdapter by lazy { TeamLeaderGroupAdapter() }

    override fun initViewBinding() {
        binding = ActivityTeamLeaderGroupListBinding.inflate(layoutInflater)
    }

    override fun initView(extras: Bundle?) {

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.disableNavigationLongClick()

        adapter.run {
            setStateViewEnable(true)
            setStateViewLayout(this@TeamLeaderGroupListActivity, R.layout.layout_team_leader_group_list_empty)
        }

        binding.rvGroupList.run {
            layoutManager = LinearLayoutManager(this@TeamLeaderGroupListActivity)
            adapter = this@TeamLeaderGroupListActivity.adapter
            // Item animations are turned off, so list updates from submitList are redrawn without
            // animation.
            itemAnimator = null
        }

        binding.refreshLayout.run {
            setEnableOverScrollDrag(true)
            setEnableLoadMore(true)
            // The same listener type serves both refresh and load-more, with each instance bound
            // to this activity.
            setOnRefreshListener(TeamGroupRefreshListener(this@TeamLeaderGroupListActivity))
            setOnLoadMoreListener(TeamGroupRefreshListener(this@TeamLeaderGroupListActivity))
        }
    }

    override fun observeCallback() {
        lifecycleScope.launch(block = TeamLeaderLoadLambda(this@TeamLeaderGroupListActivity))
        lifecycleScope.launch(block = GroupListStartedObserver(this@TeamLeaderGroupListActivity))
    }

    override fun requestData() {
        viewModel.dispatch(LeaderIntent.LoadData)
    }

    internal fun renderState(ci: ConfigData) {
        // The blocking loading dialog appears only while refreshing an empty list; every other
        // state hides it.
        if (ci.isRefreshing && ci.teamList.isEmpty()) {
            super.showLoadingDialog("")
        } else {
            super.hideLoadingDialog()
        }

        adapter.submitList(ci.teamList)

        binding.refreshLayout.run {
            // Load-more stays enabled while more pages exist, and also when the list is empty:
            // hasMore false with zero teams still enables it, while hasMore false with ten teams
            // disables it.
            val loadMoreEnabled = ci.hasMore || ci.teamList.isEmpty()
            setEnableLoadMore(loadMoreEnabled)
        }

        if (ci.refreshCompleteEvent) {
            binding.refreshLayout.finishRefresh()
            // The no-more-data mark is cleared only when more pages exist; otherwise it is left as
            // it was.
            if (ci.hasMore) {
                binding.refreshLayout.setNoMoreData(false)
            }
            // Reports the handled refresh to the view model once the layout has stopped
            // refreshing.
            viewModel.onRefreshFinished()
        }
        if (ci.pageChangeEvent) {
            // On the last page the footer ends in its no-more-data form instead of the plain
            // load-more finish.
            if (ci.endReachedEvent) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            // Reports the handled page change to the view model after the footer has been
            // finished.
            viewModel.onLoadMoreFinished()
        }
    }
}
