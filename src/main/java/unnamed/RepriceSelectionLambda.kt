/*
 * Reprices using the token and only the selection's account GUID.
 */
package unnamed

import com.zalsavex.app.ui.teamleader.TeamLeaderViewModel

internal suspend fun TeamLeaderViewModel.repriceSelection(
    token: Int,
    selection: PurchaseRegionSelection,
) {
    reprice(token, selection.accountGuid)
}
