/*
 * Prepares a MemberUiState for a new pricing query and passes the result through
 * withPrivatePricing. It sets loading on, strips prices from the entry and the region selections,
 * clears public inbound and region data, hides the result pages, and sets selectedMode to
 * revision.
 */
package unnamed

class LeaderPurchaseMapper(
    private val checkRevision: Boolean,
    private val viewModel: PurchaseViewModel,
    private val revision: Int
) : Function1<MemberUiState, MemberUiState> {

    /**
     * Leader detail, the leader result flag, price items and the selected game are kept only if
     * checkRevision is false or leaderQueryGuid still equals revision. For example, with guid 5,
     * revision 4 and the check on, all four are cleared; with the check off, they are kept. Null
     * price items become an empty list.
     */
    override fun invoke(uiState: MemberUiState): MemberUiState {
        var state: MemberUiState = uiState
        return withPrivatePricing(
            state.copy(
                isLoading = true,
                entry = state.entry?.withoutPrices(),
                selectedMode = revision,
                privateRegionSelection = state.privateRegionSelection?.withoutPrice(),
                groupRegionSelection = state.groupRegionSelection?.withoutPrice(),
                selectedPublicInbound = null,
                publicInboundGroups = listOf(),
                selectedPublicRegion = null,
                showResultPage = false,
                showPrivateResult = false,
                publicRegions = listOf(),
                leaderDetail = if (checkRevision && viewModel.leaderQueryGuid != revision) null else state.leaderDetail,
                showLeaderResult = state.showLeaderResult && (!checkRevision || viewModel.leaderQueryGuid == revision),
                leaderPriceItems = (if (checkRevision && viewModel.leaderQueryGuid != revision) {
                    null
                } else {
                    state.leaderPriceItems
                }) ?: listOf(),
                selectedLeaderGame = if (checkRevision && viewModel.leaderQueryGuid != revision) {
                    null
                } else {
                    state.selectedLeaderGame
                }
            )
        )
    }
}
