package unnamed

/**
 * What a ServiceConnector reports: each status change of the acceleration service and its alerts.
 */
interface ServiceStatusListener {
    fun onServiceStatusChanged(status: ServiceState)

    fun onServiceAlert(
        type: ServiceAlert,
        message: String?,
    ) {
    }
}
