package unnamed

import android.content.Intent

/** What VpnService.prepare said before an acceleration: ask for consent, already granted, or failed. */
sealed class VpnPermissionPlan {
    /** The system consent dialog must be shown with this intent. */
    data class RequestPermission(val intent: Intent) : VpnPermissionPlan()

    /** Consent is already granted. */
    object VpnPermissionResult : VpnPermissionPlan()

    /** prepare threw; message is what the user is shown. */
    data class FailedResult(val message: String) : VpnPermissionPlan()
}
