package unnamed

import com.zalsavex.app.background.VPNService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VPNService.vpnServiceStartCoroutine() {
    // The revoke is handed to the controller on the main thread.
    withContext(Dispatchers.Main) {
        controller.onRevoke()
    }
}
