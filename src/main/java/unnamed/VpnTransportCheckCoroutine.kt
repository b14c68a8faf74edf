/*
 * Synchronously reports whether the controller sees an active system VPN transport.
 */
package unnamed

class VpnTransportCheckCoroutine(
    private val controller: AccelerationController
) {
    fun run(): Boolean {
        return controller.hasActiveSystemVpnTransport()
    }
}
