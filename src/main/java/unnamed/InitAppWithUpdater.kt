/*
 * Finishes app setup as a suspend function value. Invoking it initializes the app with its base,
 * working and temp directories, then reconfigures the profile updater, in that order.
 */
package unnamed

import com.zalsavex.app.app.App
import com.zalsavex.app.background.UpdateProfileWork
import kotlinx.coroutines.CoroutineScope

import java.io.File

/** The rest of App's setup, launched from onCreate on the IO dispatcher. */
class InitAppWithUpdater(
    private val app: App,
    private val baseDir: File,
    private val workingDir: File?,
    private val tempDir: File,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = initAppWithUpdater(app, baseDir, workingDir, tempDir)
}

private suspend fun initAppWithUpdater(app: App, baseDir: File, workingDir: File?, tempDir: File) {
    App.`_access$initialize`(app, baseDir, workingDir, tempDir)
    // Reached only once initialization has returned without throwing.
    UpdateProfileWork.reconfigureUpdater()
}
