package unnamed

/**
 * How the downloaded APK is installed.
 */
enum class InstallMethod {
    /** The system package installer, through an install intent. */
    PACKAGE_INSTALLER,
}
