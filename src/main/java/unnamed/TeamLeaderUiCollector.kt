/*
 * Renders every state the team leader view model publishes on the activity.
 */
package unnamed

import com.zalsavex.app.ui.teamleader.TeamLeaderActivity

internal suspend fun TeamLeaderUiCollector(activity: TeamLeaderActivity) {
    activity.viewModel.uiState.collect { activity.renderState(it) }
}
