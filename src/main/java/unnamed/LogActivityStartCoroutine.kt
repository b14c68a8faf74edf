/*
 * Launches two sibling coroutines in the scope and returns at once; they collect the log UI and
 * the scrolling side by side, and both end when the scope is cancelled.
 */
package unnamed

import com.zalsavex.app.ui.log.LogActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.LogActivityStartCoroutine(activity: LogActivity) {
    activity.apply {
        launch { LogUiCollector(activity) }
        launch { activity.LogScrollCollector() }
    }
}
