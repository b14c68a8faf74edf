package unnamed

import com.zalsavex.app.background.VPNService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VPNService.vpnServiceStartCoroutine() {
    // revoke is passed to action on the main thread.
    withContext(Dispatchers.Main) {
        action { revoke() }
    }
}
