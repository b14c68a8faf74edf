package unnamed

/**
 * Why a start failed, sent to the service's callbacks as onServiceAlert(ordinal, message).
 */
enum class ServiceAlert {
    RequestVPNPermission,
    RequestNotificationPermission,
    EmptyConfiguration,
    StartCommandServer,
    CreateService,
    StartService,
}
