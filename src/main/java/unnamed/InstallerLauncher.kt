package unnamed

import android.content.Context
import com.zalsavex.app.app.App
import com.zalsavex.app.background.VpnServiceController
import kotlinx.coroutines.delay
import java.io.File

object InstallerLauncher {

    val configuredMethod: InstallMethod
        get() = InstallMethod.PACKAGE_INSTALLER

    // Stops the service if its command socket exists, then waits up to 20 × 100 ms for the socket to disappear.
    suspend fun waitForSocketRemoval() {
        val socket = File(App.application.filesDir, "command.sock")
        if (!socket.exists()) return
        VpnServiceController.stop()
        // About 2 s at most; it returns whether or not the socket is gone.
        repeat(20) {
            delay(100)
            if (!socket.exists()) return
        }
    }

    suspend fun install(context: Context, zipFile: File, method: InstallMethod = configuredMethod) {
        // Installation goes ahead even if the socket still exists after the wait.
        waitForSocketRemoval()
        when (method) {
            InstallMethod.PACKAGE_INSTALLER -> ApkInstaller.install(context, zipFile)
        }
    }
}
