/*
 * Suspending entry point that calls UpdateManager.scheduleAutoUpdate with no arguments.
 */
package unnamed

import com.zalsavex.app.vendor.UpdateManager
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.autoUpdateScheduleCoroutine() {
    UpdateManager.scheduleAutoUpdate()
}
