/*
 * Installs an APK file, but only after the permission check below succeeds.
 */
package unnamed

import android.content.Context
import com.zalsavex.app.R
import java.io.File

internal suspend fun installApk(context: Context, apkFile: File) {
    // A false result stops here, so the installer never launches, and the thrown message is the
    // localized unknown-sources prompt.
    if (!ApkInstaller.requestInstallPermission(context)) {
        throw IllegalStateException(context.getString(R.string.tv_update_allow_unknown_sources))
    }
    InstallerLauncher.install(context, apkFile)
}
