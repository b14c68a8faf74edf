/*
 * Collects the view model's events into a FeedBackEffectCollector for this activity, only while it
 * is at least STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.ui.setting.FeedBackActivity
import com.zalsavex.app.ui.setting.FeedBackEffectCollector

internal suspend fun FeedBackActivity.feedBackStartedJob() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.events.collect(FeedBackEffectCollector(this@feedBackStartedJob))
    }
}
