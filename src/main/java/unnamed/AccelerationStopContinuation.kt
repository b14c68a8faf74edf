/*
 * Ends the active acceleration attempt for one package only when nothing shows it is still
 * running. It returns false if there is no attempt or the package is blank or different, or if a
 * system VPN, a live engine or persisted acceleration state is found. Otherwise it marks the
 * service stopped, finishes the attempt with the reason and returns true.
 */
package unnamed

import com.zalsavex.app.database.Settings

class AccelerationStopContinuation(
    private val controller: AccelerationController,
    private val packageName: String,
    private val reason: String
) {
    suspend fun invoke(): Boolean {
        val     attempt = controller.activeAccelerationAttempt ?: return false

        if(packageName.isBlank() || attempt.gamePackageName != packageName){
            return false
        }

        //最终判定阶段：
        val systemVpnPresent = controller.hasActiveSystemVpnTransport()
        val engineAlive = controller.refreshEngineAliveHint()
        val hasPersistedAccelerationState = controller.accelerationSession != null
                || Settings.selectedProfile != -1L
                || AppPrefs.accelerationIncludePackages.isNotEmpty()
        // Any one sign keeps the attempt alive; a selected profile other than -1 alone blocks the
        // stop, even with no VPN and no engine.
        if(systemVpnPresent||engineAlive|| hasPersistedAccelerationState){
            AppLog.logD("systemVpn=$systemVpnPresent engineAlive=$engineAlive persisted=$hasPersistedAccelerationState" )
            return false
        }
        //引擎已死到此结束流程
        controller._serviceStatus.value = ServiceState.Stopped
        controller.finishAccelerationAttempt(attempt.id, reason)
        AppLog.logI("package=${attempt.gamePackageName} reason=$reason")
        return true
    }


}
