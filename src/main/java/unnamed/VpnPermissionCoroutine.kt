/*
 * Drives the VPN permission step of one acceleration attempt. It first checks that the attempt is
 * still current, then asks the activity to prepare permission. Depending on the result, it
 * continues the attempt, launches the system permission request, or fails the attempt with a
 * reason.
 */
package unnamed

import com.zalsavex.app.ui.node.NodeActivity
import unnamed.AccelerationContinuation as SessionAttempt

internal class VpnPermissionCoroutine(
    private val activity: NodeActivity,
    private val continuation: SessionAttempt
) {
    suspend fun run() {
        // Stale attempts end here with no timing marks, no permission launch and no failure
        // report.
        if (!activity.viewModel.isCurrentAccelerationAttempt(continuation.attemptId)) {
            return
        }
        // Whether the continuation is in the config stage selects both the timing scope and the
        // failure reason.
        val configFirst = continuation.stage == ContinuationStage.AwaitVpnPermissionForConfig
        val permissionScope = if (configFirst) "vpn_config_permission" else "vpn_service_permission"
        when (val permissionResult = activity.prepareVpnPermission()) {
            VpnPermissionPlan.VpnPermissionResult -> {
                activity.viewModel.timingMark(continuation.attemptId, permissionScope, "already_granted")
                activity.viewModel.onVpnAlreadyGranted(continuation)
            }
            is VpnPermissionPlan.RequestPermission -> {
                // The launcher and the timer start only when the view model accepts marking the
                // launch for this attempt.
                if (activity.viewModel.markVpnPermissionLaunched(continuation.attemptId, configFirst)) {
                    activity.viewModel.timingBegin(continuation.attemptId, permissionScope)
                    activity.vpnPermissionLauncher.launch(permissionResult.intent)
                }
            }
            is VpnPermissionPlan.FailedResult -> {
                activity.viewModel.failAccelerationAttemptBeforeService(
                    permissionResult.message,
                    if (configFirst) "vpn_prepare_before_config_failed" else "vpn_prepare_before_service_failed",
                    continuation.attemptId
                )
            }
        }
    }
}
