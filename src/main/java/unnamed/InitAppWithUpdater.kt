package unnamed

import com.zalsavex.app.app.App
import com.zalsavex.app.background.UpdateProfileWork

import java.io.File

private suspend fun initAppWithUpdater(app: App, baseDir: File, workingDir: File, tempDir: File) {
    app.initialize(baseDir, workingDir, tempDir)
    // The updater is reconfigured only after the app has initialized its directories.
    UpdateProfileWork.reconfigureUpdater()
}
