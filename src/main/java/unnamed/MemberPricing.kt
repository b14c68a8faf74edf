/*
 * Turns loaded purchase data and user choices into the price items and blocking messages the
 * member purchase screen shows. withEntry is the main path: it keeps the chosen private and group
 * node types if they are still offered, rebuilds the shared plan items, settles a valid group
 * member count and finally regenerates the private price item through withPrivatePricing.
 * joinBlockedMessage and privateValidationMessage return string resource ids, with null meaning
 * the action may proceed. The MemberPricing object exposes the state helpers as plain functions.
 */
package unnamed

import unnamed.GroupSubTab as MemberGroupSubTab
import unnamed.MainTab as MemberMainTab
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.MemberVipPriceItem
import com.zalsavex.app.data.entity.PintuanGroupTeam
import com.zalsavex.app.data.entity.PurchaseEntryResponse
import com.zalsavex.app.data.entity.PurchaseSharedPlan
import com.zalsavex.app.data.entity.payAmount
import com.zalsavex.app.data.entity.purchaseText
import java.math.BigDecimal
import java.util.Locale

internal fun MemberUiState.withPrivatePricing(): MemberUiState {
    val selection = privateRegionSelection
    val amount = selection?.amount()
    val selectedPrice = amount ?: BigDecimal.ZERO
    // A server quote's payPrice wins; otherwise the total is price times quantity, so 12.50 with
    // quantity 3 gives 37.50.
    val total = privateQuote?.payPrice ?: selectedPrice.multiply(BigDecimal.valueOf(privateQuantity.toLong()))
    val totalText = total.purchaseText()
    // An out-of-range index yields null here, which leaves the item's title empty.
    val selectedType = privateTypes().getOrNull(privateNodeTypeIndex)

    // The state always ends up with exactly one private item; with no selection, its id ends in 0
    // and its total shows "0".
    return copy(
        privatePriceItems = listOf(
            MemberVipPriceItem(
                id = "private_${selection?.product?.nodeTypeId ?: 0}",
                title = selectedType?.nodeTypeName.orEmpty(),
                priceValue = selectedPrice.toDouble(),
                pricePerMonth = selectedPrice.purchaseText(),
                priceUnitRes = R.string.tv_member_per_month,
                totalPriceText = ResourceStrings.format(
                    R.string.tv_member_total_price_format,
                    if (amount == null) "0" else totalText
                ),
                originPrice = selection?.selectedPrice()?.originPrice?.toDouble() ?: 0.0,
                description = ResourceStrings.format(R.string.tv_member_private_description, null)
            )
        )
    )
}

/**
 * Drops the leader detail, its price items and the result flag together, so no stale leader data
 * survives.
 */
internal fun MemberUiState.clearGroup(): MemberUiState = copy(
    leaderDetail = null,
    leaderPriceItems = emptyList(),
    showLeaderResult = false
)

// Maps a team's status to the message explaining why it cannot be joined; null means joinable.
internal fun joinBlockedMessage(team: PintuanGroupTeam?): Int? {
    // Normalising first makes " Forming " match "forming"; a null team or status is reported as
    // not joinable.
    val status = team?.status?.trim()?.lowercase(Locale.ROOT)
    if (team == null || status == null) return R.string.tv_member_team_cannot_join
    return when (status) {
        "success" -> R.string.tv_member_team_join_success
        "success_pending_node" -> R.string.tv_member_team_join_full_pending_node
        "expired" -> R.string.tv_member_team_join_expired
        "failed" -> R.string.tv_member_team_join_failed
        "forming" -> when {
            // A forming team is joinable only when it has a free slot and a pay amount; a full
            // team is reported before a missing price.
            team.remainCount <= 0 -> R.string.tv_member_team_join_full
            team.payAmount() == null -> R.string.tv_member_combo_unavailable
            else -> null
        }
        "released" -> R.string.tv_member_team_join_released
        "cancelled" -> R.string.tv_member_team_join_cancelled
        else -> R.string.tv_member_team_cannot_join
    }
}

/**
 * Without a pay amount, the item shows a price of 0, a total of "0", and no origin price or
 * discount label.
 */
internal fun PintuanGroupTeam.priceItem(): MemberVipPriceItem {
    val amount = payAmount()
    val priceText = BigDecimal.valueOf(amount ?: 0.0).purchaseText()
    return MemberVipPriceItem(
        id = "leader_$productId",
        title = nodeTypeName,
        priceValue = amount ?: 0.0,
        pricePerMonth = priceText,
        priceUnitRes = R.string.tv_member_per_month,
        totalPriceText = if (amount == null) "0" else ResourceStrings.format(
            R.string.tv_member_total_price_format,
            priceText
        ),
        originPrice = (if (amount != null) price?.originPrice else null) ?: 0.0,
        discountLabel = if (amount != null) price?.discountLabel.orEmpty() else ""
    )
}

/**
 * Checks run in order (node type, then region, then purchasability), so only the first problem
 * found is reported.
 */
internal fun MemberUiState.privateValidationMessage(): Int? {
    if (privateTypes().getOrNull(privateNodeTypeIndex) == null) {
        return R.string.tv_member_node_type_missing
    }
    val selection = privateRegionSelection ?: return R.string.tv_member_select_region
    if (!selection.isPurchasable) {
        return R.string.tv_member_combo_unavailable
    }
    return null
}

/**
 * Only the private tab, or the group tab on its group-buy sub-tab, has a selection to quote; every
 * other tab gets null.
 */
internal fun MemberUiState.quoteSelection() = when {
    mainTab == MemberMainTab.PRIVATE -> privateRegionSelection
    mainTab == MemberMainTab.GROUP && groupSubTab == MemberGroupSubTab.GROUP_BUY -> groupRegionSelection
    else -> null
}

internal fun MemberUiState.withEntry(
    response: PurchaseEntryResponse,
    privateNodeTypeId: Int?,
    groupNodeTypeId: Int?
): MemberUiState {
    // The current region selection wins, then the id passed in, then the type at the stored index.
    val privateId = privateRegionSelection?.product?.nodeTypeId
        ?: privateNodeTypeId
        ?: privateTypes().getOrNull(privateNodeTypeIndex)?.nodeTypeId
    val groupId = groupRegionSelection?.product?.nodeTypeId
        ?: groupNodeTypeId
        ?: groupTypes().getOrNull(groupNodeTypeIndex)?.nodeTypeId

    // Keep the previously selected node type if it is still offered, otherwise fall back to the first one.
    val privateIndex = (response.privateProducts ?: emptyList())
        .distinctBy { it.nodeTypeId }
        .indexOfFirst { privateId != null && it.nodeTypeId == privateId }
        .coerceAtLeast(0)
    // Duplicate node types are removed before indexing, and a missing or null id gives -1, which
    // is coerced to the first entry.
    val groupIndex = (response.groupOptions ?: emptyList())
        .distinctBy { it.nodeTypeId }
        .indexOfFirst { groupId != null && it.nodeTypeId == groupId }
        .coerceAtLeast(0)
    // Disabled shared plans are dropped before they become price items.
    val sharedItems = (response.sharedPlans ?: emptyList())
        .filter { it.enabled }
        .map { it.priceItem() }

    val updated = copy(
        isLoading = false,
        entry = response,
        privateNodeTypeIndex = privateIndex,
        groupNodeTypeIndex = groupIndex,
        sharedPriceItems = sharedItems
    )
    // The previous member count is kept only if the new counts still contain it; otherwise the
    // first count is used, or null if there are none.
    val memberCount = updated.groupMemberCount?.takeIf { updated.groupCounts().contains(it) }
        ?: updated.groupCounts().firstOrNull()
    // Private pricing runs last, so it reads the updated entry and node type index.
    return updated.copy(groupMemberCount = memberCount).withPrivatePricing()
}

fun PurchaseSharedPlan.badgeRes(): Int? {
    // isFinite guards BigDecimal.valueOf, which rejects NaN and infinity; compareTo treats 0.010
    // as equal to 0.01.
    if (price.isFinite() && BigDecimal.valueOf(price).compareTo(BigDecimal("0.01")) == 0) {
        return R.string.purchase_shared_newcomer_badge
    }
    // The once-only badge requires days to be exactly 0, with both literal substrings present in
    // the description.
    if (days == 0 &&
        description.contains("2099") &&
        description.contains("限购一次")
    ) {
        return R.string.purchase_shared_once_badge
    }
    return null
}

fun PurchaseSharedPlan.priceItem(): MemberVipPriceItem {
    val priceValue = BigDecimal.valueOf(price)
    val priceText = priceValue.purchaseText()
    // Only these four exact day counts get a period unit; for example, 60 days leaves the unit
    // null.
    val periodText = when (days) {
        30 -> R.string.tv_member_per_month
        90 -> R.string.tv_member_per_quarter
        180 -> R.string.tv_member_per_half_year
        365 -> R.string.tv_member_per_year
        else -> null
    }
    // A null days value is stored as 0, and a badge's text is formatted with the price text as its
    // argument.
    return MemberVipPriceItem(
        id = plan,
        title = name,
        priceValue = price,
        pricePerMonth = priceText,
        days = days ?: 0,
        priceUnitRes = periodText,
        totalPriceText = ResourceStrings.format(R.string.tv_member_total_price_format, priceText),
        originPrice = originPrice,
        discountLabel = badgeRes()?.let { ResourceStrings.format(it, priceText) }.orEmpty(),
        description = description
    )
}

/** The pricing helpers above, as the view model and the dispatch functions call them. */
object MemberPricing {
    fun withPrivatePricing(state: MemberUiState): MemberUiState = state.withPrivatePricing()

    fun clearGroup(state: MemberUiState): MemberUiState = state.clearGroup()

    fun privateValidationMessage(state: MemberUiState): Int? = state.privateValidationMessage()

    fun quoteSelection(state: MemberUiState): PurchaseRegionSelection? = state.quoteSelection()

    /** With no entry loaded yet, the regions fetched for one location become the entry. */
    fun entryFromGroups(response: PurchaseEntryResponse): PurchaseEntryResponse = response

    /** Prices fetched for one location are merged into the loaded entry, private and group lists alike. */
    fun mergeRemoteRegions(entry: PurchaseEntryResponse, response: PurchaseEntryResponse): PurchaseEntryResponse =
        entry.withRegionPrices(response, PurchaseScope.PRIVATE)
}
