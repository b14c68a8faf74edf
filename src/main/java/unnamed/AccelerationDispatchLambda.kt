/*
 * Starts the VPN service for one acceleration attempt, stopping at the first stage that fails. The
 * attempt must still be current. Service mode is then prepared, and the mode must resolve to "vpn"
 * with VPNService as the class. The attempt's scope snapshot must pass validation. Only then is an
 * Intent carrying the attempt id, an optional profile id and the scope started on the main thread.
 * Each failure after the staleness check goes through failAccelerationAttemptBeforeService with
 * its own reason code, and timingBegin/timingEnd pairs bracket the prepare and dispatch stages.
 */
package unnamed

import android.content.Intent
import com.zalsavex.app.R
import com.zalsavex.app.app.App
import com.zalsavex.app.background.VPNService
import com.zalsavex.app.database.Settings
import com.zalsavex.app.ui.node.NodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AccelerationDispatchLambda(
    private val activity: NodeActivity,
    private val attemptId: Long,
) {
    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        // A superseded attempt returns here without timing or a failure report, so an older
        // attempt cannot start the service for a newer one.
        if (!viewModel.isCurrentAccelerationAttempt(attemptId)) {
            AppLog.logW("[Accelerate] ignore stale StartVpnService attempt=$attemptId")
            return
        }
        viewModel.timingBegin(attemptId, "service_mode_prepare")
        val serviceModePrepared = try {
            // The bridge reconnects only when rebuildServiceMode returns true; a false result
            // still counts as prepared.
            if (Settings.rebuildServiceMode()) {
                activity.vpnServiceBridge.reconnect()
            }
            true
        } catch (e: Exception) {
            AppLog.logW("[Accelerate] service mode prepare failed attempt=$attemptId: ${e.message}", e)
            activity.viewModel.failAccelerationAttemptBeforeService(
                ResourceStrings.getString(R.string.tv_node_config_write_failed_vpn_switch_failed, null),
                "service_mode_prepare_failed",
                attemptId,
            )
            false
        } finally {
            // Running in finally closes the prepare timing on both the success and the exception
            // path.
            viewModel.timingEnd(attemptId, "service_mode_prepare")
        }
        if (!serviceModePrepared) return

        val clazz = Settings.serviceClass()
        // Both checks must hold: the mode string must be "vpn" and the resolved class must be
        // VPNService, otherwise the attempt fails as service_mode_not_vpn.
        val isVpnService = Settings.serviceMode == "vpn" && clazz == VPNService::class.java
        AppLog.logI("isVpnService=$isVpnService")
        if (!isVpnService) {
            // The alert is shown on the main dispatcher because it touches the activity's UI.
            withContext(Dispatchers.Main) {
                activity.alert(ResourceStrings.getString(R.string.tv_node_config_write_failed_vpn_switch_failed, null))
            }
            activity.viewModel.failAccelerationAttemptBeforeService(
                ResourceStrings.getString(R.string.tv_node_config_write_failed_vpn_switch_failed, null),
                "service_mode_not_vpn",
                attemptId,
            )
            return
        }

        try {
            viewModel.timingBegin(attemptId, "service_dispatch")
            val scope = viewModel.accelerationScopeFor(attemptId)
            // A missing snapshot maps to "scope_snapshot_missing"; otherwise validationError
            // checks the scope against this app's package name, and null means the scope is
            // usable.
            val scopeIssue = if (scope == null) {
                "scope_snapshot_missing"
            } else {
                scope.validationError(activity.applicationContext.packageName)
            }
            if (scopeIssue != null) {
                AppLog.logW("scope=${scope?.diagnosticDescription() ?: "missing"}")
                viewModel.timingEnd(attemptId, "service_dispatch", "scope_invalid")
                viewModel.failAccelerationAttemptBeforeService(
                    "VPN 分流配置无效，请重新开启加速",
                    "acceleration_scope_invalid_before_dispatch:$scopeIssue",
                    attemptId,
                )
                return
            }
            // A null scope already produced a non-null scopeIssue and returned above, so this line
            // lets the code below use scope as non-null.
            if (scope == null) return
            val serviceIntent = Intent(App.application, clazz)
            serviceIntent.putExtra("extra_acceleration_attempt_id", attemptId)
            // The profile id extra is added only when the UI state holds a created profile.
            activity.viewModel.uiState.value.createdProfile?.let { profile ->
                serviceIntent.putExtra("extra_acceleration_profile_id", profile.id)
            }
            scope.writeTo(serviceIntent)
            withContext(Dispatchers.Main) {
                activity.startVpnService(serviceIntent)
            }
            viewModel.timingEnd(attemptId, "service_dispatch", "intent_sent")
            // startedByUser is set only after startVpnService returned without throwing.
            Settings.startedByUser = true
            viewModel.onVpnServiceLaunchDispatched(attemptId)
            AppLog.logI("profileId=${activity.viewModel.uiState.value.createdProfile?.id ?: -1L}")
        } catch (e: Exception) {
            AppLog.logW("[AccelerationContinuation] dispatch service failed attempt=$attemptId: ${e.message}", e)
            activity.viewModel.failAccelerationAttemptBeforeService(
                e.message ?: activity.getString(R.string.tv_node_probe_vpn_start_timeout),
                "start_foreground_service_failed",
                attemptId,
            )
        }
    }
}

/** Starts the VPN service for attemptId from the node page (see AccelerationDispatchLambda). */
internal suspend fun VpnAccelerationController.startVpnService(activity: NodeActivity, attemptId: Long) =
    AccelerationDispatchLambda(activity, attemptId)()
