/*
 * Reacts only to true values: with always-on VPN enabled and an active session it waits two
 * seconds, then reconciles a stale session unless refreshEngineAliveHint returns true.
 */
package unnamed

import com.zalsavex.app.database.Settings
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private class VpnSessionHintCollector(
    private val engine: AccelerationController
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) return
        if (Settings.alwaysOnVpnEnabled && engine.accelerationSession != null) {
            delay(2000L)
        }
        if (engine.refreshEngineAliveHint()) return
        engine.reconcileStaleSessionIfNeeded(false)
    }
}
