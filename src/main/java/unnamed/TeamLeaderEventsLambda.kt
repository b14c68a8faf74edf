/*
 * Shows a toast for each error-message event from the view model and ignores all other events. It
 * never returns normally.
 */
package unnamed

import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.ui.teamleader.TeamLeaderGroupListActivity

internal suspend fun TeamLeaderGroupListActivity.collectEvents(): Nothing {
        viewModel.events.collect { event ->
            if (event is ServiceEvent.ErrorMessage) {
                ToastUtils.showShort(event.message)
            }
        }
    }
