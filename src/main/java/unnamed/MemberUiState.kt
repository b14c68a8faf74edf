/*
 * Holds one immutable snapshot of a purchase flow's state: loading and submitting flags, the
 * fetched purchase entry, the chosen main tab, and separate selections, quotes and price lists for
 * private, group and leader purchases. The option lists are not stored but derived on demand from
 * entry, so they follow whatever entry the current copy holds. Group and private node types are
 * picked by index into those derived lists, and the group member counts depend on that pick.
 */
package unnamed

import unnamed.PurchaseRegionSelection as GroupRegionSelection
import com.zalsavex.app.data.entity.MemberVipPriceItem
import com.zalsavex.app.data.entity.PintuanGroupDetailResponse
import com.zalsavex.app.data.entity.PurchaseEntryResponse
import com.zalsavex.app.data.entity.PurchaseGame
import com.zalsavex.app.data.entity.PurchaseMatchPreview
import com.zalsavex.app.data.entity.PurchaseProduct
import com.zalsavex.app.data.entity.PurchaseQuote

/**
 * groupNodeTypeIndex is a position in groupTypes(), not a node type id, as groupCounts() shows.
 */
data class MemberUiState(
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val entry: PurchaseEntryResponse? = null,
    val accountGuid: Int = 0,
    val mainTab: MainTab = MainTab.SHARED,
    val privateNodeTypeIndex: Int = 0,
    val privateRegionSelection: GroupRegionSelection? = null,
    val privateQuantity: Int = 1,
    val privateQuote: PurchaseQuote? = null,
    val privateQuoteError: String? = null,
    val privateSelectedProduct: PurchaseProduct? = null,
    val privateNodeTypeId: Int? = null,
    val groupNodeTypeId: Int? = null,
    val groupQuote: PurchaseQuote? = null,
    val groupNodeTypeIndex: Int = 0,
    val groupMemberCount: Int? = null,
    val groupRegionSelection: GroupRegionSelection? = null,
    val selectedGroupGame: PurchaseGame? = null,
    val groupGames: List<PurchaseGame> = emptyList(),
    val groupSubTab: GroupSubTab = GroupSubTab.GROUP_BUY,
    val matchPreview: PurchaseMatchPreview? = null,
    val previewLoading: Boolean = false,
    val previewFailed: Boolean = false,
    val sharedPriceItems: List<MemberVipPriceItem> = emptyList(),
    val privatePriceItems: List<MemberVipPriceItem> = emptyList(),
    val leaderPriceItems: List<MemberVipPriceItem> = emptyList(),
    val leaderDetail: PintuanGroupDetailResponse? = null,
    val selectedLeaderGame: PurchaseGame? = null,
    val showLeaderResult: Boolean = false
) {
    /**
     * distinctBy keeps the first option for each nodeTypeId in entry order; yields an empty list
     * when entry or groupOptions is null.
     */
    fun groupTypes(): List<PurchaseProduct> =
        entry?.groupOptions.orEmpty().distinctBy { it.nodeTypeId }

    /**
     * Example: options (A,3), (A,5), (B,2), (A,3) with groupNodeTypeIndex 0 give [3, 5];
     * groupTypes() is recomputed for each option checked.
     */
    fun groupCounts(): List<Int> =
        entry?.groupOptions.orEmpty()
            .filter { it.nodeTypeId == groupTypes().getOrNull(groupNodeTypeIndex)?.nodeTypeId }
            .map { it.memberCount }
            .distinct()
            .sorted()

    /**
     * Same first-per-nodeTypeId deduplication as groupTypes(), applied to privateProducts.
     */
    fun privateTypes(): List<PurchaseProduct> =
        entry?.privateProducts.orEmpty().distinctBy { it.nodeTypeId }
}
