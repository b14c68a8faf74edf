/*
 * Suspending wrapper that calls serviceReload0 on the given controller.
 */
package unnamed

import com.zalsavex.app.background.VpnServiceController

internal suspend fun serviceReloadCoroutine(controller: VpnServiceController) {
    controller.serviceReload0()
}
