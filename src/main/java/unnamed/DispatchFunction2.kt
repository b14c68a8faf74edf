/*
 * A single (Any?) -> Any? function whose behaviour depends on kind. Kind 0 broadcasts a service
 * status to callbacks, and 1 rebuilds a team-leader UI state from a region selection. Any other
 * kind casts the value to Int and returns the result of VPNService.protect.
 */
package unnamed

import com.zalsavex.app.background.VPNService
import com.zalsavex.app.data.entity.TeamLeaderPriceItem

// One function object for three lambdas; [kind] selects which one runs.
class DispatchFunction2(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Callbacks receive the status ordinal rather than the enum, and the branch returns
            // Unit.
            val status = value as ServiceState
            (target as ServiceStatusBroadcaster).broadcast { callback -> callback.onServiceStatusChanged(status.ordinal) }
            Unit
        }
        // A price summary exists only when there is a selection and it has an amount. Otherwise
        // currentPrice becomes null.
        1 -> {
            val selection = target as PurchaseRegionSelection?
            val state = value as TeamLeaderUiState
            val amount = selection?.amount()
            val summary = if (selection == null || amount == null) {
                null
            } else {
                // Missing product fields and a missing origin price fall back to 0.
                TeamLeaderPriceItem(
                    productId = selection.product?.productId ?: 0,
                    originPrice = selection.selectedPrice()?.originPrice?.toDouble() ?: 0.0,
                    price = amount.toDouble(),
                    deviceLimitPerMember = selection.product?.deviceLimitPerMember ?: 0,
                    durationDays = selection.product?.durationDays ?: 0,
                )
            }
            // canCreateGroup requires leadership, a selection and isPurchasable; a null selection
            // therefore gives currentPrice null and canCreateGroup false.
            state.copy(
                selection = selection,
                currentPrice = summary,
                canCreateGroup = state.isLeader && selection != null && selection.isPurchasable,
            )
        }
        else -> (target as VPNService).protect(value as Int)
    }
}
