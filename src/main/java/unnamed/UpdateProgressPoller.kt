/*
 * Polls install state while the scope is active and the dialog's update runs. It pushes the
 * current download progress on each pass and waits 200 ms only while idle. A failure shows the
 * error, clears the started flag and renders idle, while installing or installed dismisses the
 * dialog.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.pollUpdateProgress(dialog: AppUpdateDialog): Unit {
        while (isActive && dialog.updateStarted) {
            dialog.updateProgress(UpdateState.downloadProgress.value)
            when (val installStatus = UpdateState.installStatus.value) {
                is InstallStatus.Failed -> {
                    dialog.showUpdateFailure(installStatus.error)
                    dialog.updateStarted = false
                    dialog.renderIdle()
                    return
                }
                IdleState -> {
                    delay(200)
                }
                InstallingState, InstalledState -> {
                    dialog.suppressDismiss = true
                    dialog.dismissAllowingStateLoss()
                    return
                }
            }
        }
    }
