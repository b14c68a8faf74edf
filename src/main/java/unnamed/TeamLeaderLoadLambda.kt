package unnamed

import com.zalsavex.app.ui.teamleader.TeamLeaderGroupListActivity

class TeamLeaderLoadLambda(private val activity: TeamLeaderGroupListActivity) : suspend (y30) -> Unit {
    override suspend fun invoke(scope: y30) {
        // Runs TeamLeaderLoadAction through activity.F, with STARTED as the lifecycle state.
        activity.F(el1.STARTED, TeamLeaderLoadAction(activity, null))
    }
}
