package unnamed

/**
 * Where the app update stands after the download: idle, handing the APK to the installer, handed over, or
 * failed with a message (a class name selects a fixed text in AppUpdateDialog).
 */
sealed class InstallStatus {
    data class Failed(val error: String) : InstallStatus()
}

object IdleState : InstallStatus() {
    override fun toString(): String = "Idle"
}

object InstallingState : InstallStatus() {
    override fun toString(): String = "Installing"
}

object InstalledState : InstallStatus() {
    override fun toString(): String = "Installed"
}
