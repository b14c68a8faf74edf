package unnamed

/** Follows the bound acceleration service for AccelerationController: its status and alerts. */
class VpnReconnectObserver(private val controller: AccelerationController) : ServiceStatusListener {
    override fun onServiceStatusChanged(status: ServiceState) {
        controller._serviceStatus.value = status
    }

    override fun onServiceAlert(type: ServiceAlert, message: String?) {
        AppLog.logW("[VPN] service alert type=$type message=$message")
    }
}
