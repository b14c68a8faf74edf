package unnamed

/**
 * The newest update the last check found, null when none (or when the check failed).
 */
object AppUpdateState {
    @Volatile
    var update: UpdateInfo? = null
}
