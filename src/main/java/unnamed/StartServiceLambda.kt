/*
 * Starts a service from the node screen. From Android O on it uses startForegroundService, since
 * background service starts are restricted there, and before that it uses startService.
 */
package unnamed

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import com.zalsavex.app.ui.node.NodeActivity

internal suspend fun NodeActivity.startServiceInternal(intent: Intent) {
    return run {
        when {
            SDK_INT >= O -> this.startForegroundService(intent)
            else -> this.startService(intent)
        }
        Unit
    }
}
