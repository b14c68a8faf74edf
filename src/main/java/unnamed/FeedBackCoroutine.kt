/*
 * While the feedback screen is at least STARTED, collects its view model's UI state into a loading
 * collector; collection is cancelled on stop and restarted on the next start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.setting.FeedBackActivity

internal suspend fun feedBackCoroutine(
    activity: FeedBackActivity,
) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.uiState.collect(FeedBackLoadingCollector(activity))
    }
}
