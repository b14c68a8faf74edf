/*
 * Collects viewModel.scrollToBottomTrigger and passes its values to a LogAutoScroller built on
 * this activity.
 */
package unnamed

import com.zalsavex.app.ui.log.LogActivity
import com.zalsavex.app.ui.log.LogAutoScroller

internal suspend fun LogActivity.`LogScrollCollector` () {
    viewModel.scrollToBottomTrigger.collect(LogAutoScroller(this@LogScrollCollector))
}
