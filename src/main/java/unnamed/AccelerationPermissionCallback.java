/*
 * Turns the results of three permission requests made by NodeActivity back into progress of the
 * acceleration flow. The constructor's kind selects the request: 0 is the notification permission,
 * 1 is the installed-apps permission, and any other value is the VPN consent screen. Each branch
 * first takes the pending request out of the view model, closes its timing span and reports the
 * outcome. It then reads the current acceleration continuation and, if one exists, hands it back
 * to the activity to dispatch the next stage. The continuation is read after the outcome is
 * reported, so any change that reporting makes to it is seen.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.zalsavex.app.ui.node.NodeActivity;
import kotlinx.coroutines.flow.StateFlow;

public final class AccelerationPermissionCallback implements ActivityResultCallback {
    /**
     * Fixed per instance. It also fixes the runtime type of the result: kinds 0 and 1 cast it to
     * Boolean and other kinds cast it to ActivityResult, so a mismatched launcher fails with
     * ClassCastException.
     */
    public final int kind;
    public final NodeActivity activity;

    public AccelerationPermissionCallback(NodeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object value) {
        NodeActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Boolean granted = (Boolean) value;
                int initialFlag = NodeActivity.INITIAL_FLAG;
                // Returns null when no notification request is pending; the log, timing and report
                // are then skipped, but the continuation is still redispatched below.
                Number number = activity.getViewModel().consumeNotificationPermissionRequest$app();
                if (number != null) {
                    long attemptId = number.longValue();
                    AppLog.INSTANCE.logI("[AccelerationContinuation] notification result attempt=" + attemptId);
                    // The span is closed with the fixed outcome "result" whether or not permission
                    // was granted, unlike the other two branches.
                    activity.getViewModel().timingEnd$app(attemptId, "notification_permission", "result");
                    activity.getViewModel().onNotificationPermissionResult(attemptId);
                }
                // This runs whether or not a request was pending, so a stray result can still move
                // the flow on.
                AccelerationContinuation continuation = (AccelerationContinuation) ((StateFlow) activity.getViewModel().getAccelerationContinuation$app()).getValue();
                if (continuation != null) {
                    activity.dispatchAccelerationStage(continuation);
                }
                return;
            }
            case 1: {
                Boolean granted = (Boolean) value;
                int initialFlag = NodeActivity.INITIAL_FLAG;
                // A null attempt means nothing was pending; only the redispatch below runs then.
                Number number = activity.getViewModel().consumeInstalledAppsPermissionRequest$app();
                if (number != null) {
                    long attemptId = number.longValue();
                    activity.getViewModel().timingEnd$app(
                            attemptId,
                            "installed_apps_permission",
                            granted.booleanValue() ? "granted" : "denied"
                    );
                    AppLog.INSTANCE.logI(granted + " attempt=" + attemptId);
                    // The Boolean grant maps to the GRANTED or DENIED enum value that the view
                    // model expects.
                    activity.getViewModel().onInstalledAppsPermissionResult(
                            attemptId,
                            granted.booleanValue()
                                    ? InstalledAppsPermissionResult.GRANTED
                                    : InstalledAppsPermissionResult.DENIED
                    );
                }
                AccelerationContinuation continuation = (AccelerationContinuation) ((StateFlow) activity.getViewModel().getAccelerationContinuation$app()).getValue();
                if (continuation != null) {
                    activity.dispatchAccelerationStage(continuation);
                }
                return;
            }
            default: {
                ActivityResult result = (ActivityResult) value;
                int initialFlag = NodeActivity.INITIAL_FLAG;
                // -1 is Activity.RESULT_OK, so a cancelled or dismissed consent screen counts as
                // not accepted.
                boolean accepted = result.getResultCode() == -1;
                // The pending flag is logged before the request is consumed on the next line, so
                // it shows the state before this result is handled.
                AppLog.INSTANCE.logI("[AccelerationContinuation] vpn result accepted=" + accepted + " pending=" + activity.getViewModel().isVpnPermissionResultPending());
                AccelerationContinuation request = activity.getViewModel().consumeVpnPermissionRequest$app();
                if (request != null) {
                    // The span name depends on the stage that asked: AwaitVpnPermissionForConfig
                    // gives "vpn_config_permission", and every other stage gives
                    // "vpn_service_permission".
                    String stageName = request.getStage() == ContinuationStage.AwaitVpnPermissionForConfig
                            ? "vpn_config_permission"
                            : "vpn_service_permission";
                    activity.getViewModel().timingEnd$app(
                            request.getAttemptId(),
                            stageName,
                            accepted ? "granted" : "denied"
                    );
                    // The whole consumed request is passed on, not just its attempt id, so the
                    // view model knows which stage asked.
                    activity.getViewModel().onVpnPermissionResult$app(request, accepted);
                }
                AccelerationContinuation continuation = (AccelerationContinuation) ((StateFlow) activity.getViewModel().getAccelerationContinuation$app()).getValue();
                if (continuation != null) {
                    activity.dispatchAccelerationStage(continuation);
                }
                return;
            }
        }
    }
}
