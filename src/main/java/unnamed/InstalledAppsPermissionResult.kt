package unnamed

/** The installed-apps permission answer: granted, denied, or not defined on this system. */
enum class InstalledAppsPermissionResult {
    GRANTED,
    DENIED,
    NOT_REQUIRED,
}
