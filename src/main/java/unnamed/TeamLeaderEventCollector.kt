/*
 * Collects the activity view model's events, passing only CreateEffect values to a
 * TeamLeaderEventCollector; suspends while collecting.
 */
package unnamed

import com.zalsavex.app.ui.teamleader.CreateEffect
import kotlinx.coroutines.flow.filterIsInstance

import com.zalsavex.app.ui.teamleader.TeamLeaderActivity
import com.zalsavex.app.ui.teamleader.TeamLeaderEventCollector

suspend fun collectTeamLeaderEvents(
    activity: TeamLeaderActivity,
) {
    activity.viewModel.events.filterIsInstance<CreateEffect>().collect(TeamLeaderEventCollector(activity))
}
