/*
 * Holds team-leader UI state as one immutable value whose defaults mean nothing is loaded,
 * selected or failed yet. Nullable fields stay null until data or a choice exists, and updates are
 * made by copying the value with changed fields.
 */
package unnamed

import unnamed.PurchaseRegionSelection as GroupRegionSelection
import com.zalsavex.app.data.entity.PurchaseEntryResponse
import com.zalsavex.app.data.entity.PurchaseProduct
import com.zalsavex.app.data.entity.TeamLeaderPriceItem
import com.zalsavex.app.data.entity.TeamLeaderRule

data class TeamLeaderUiState(
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val isLeader: Boolean = false,
    val leaderRule: TeamLeaderRule? = null,
    val entry: PurchaseEntryResponse? = null,
    val accountGuid: Int = 0,
    val nodeTypes: List<PurchaseProduct> = emptyList(),
    val selectedNodeTypeIndex: Int = 0,
    val memberCounts: List<Int> = emptyList(),
    val selectedMemberCount: Int? = null,
    val selection: GroupRegionSelection? = null,
    val currentPrice: TeamLeaderPriceItem? = null,
    val canCreateGroup: Boolean = false,
    val errorMessage: String? = null,
    val loadFailed: Boolean = false
)
