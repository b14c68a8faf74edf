/*
 * Starts two independent collectors in the given scope, so they run side by side and are cancelled
 * along with it.
 */
package unnamed

import com.zalsavex.app.ui.log.DebugToolsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun DebugToolsActivity.launchDebugTools(scope: CoroutineScope) {
    scope.launch { UnreadCountCollector(this@launchDebugTools)() }
    scope.launch { UnreadCountCollector2(this@launchDebugTools)() }
}
