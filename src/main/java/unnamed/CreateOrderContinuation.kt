/*
 * Creates an order through the repository call that matches the active tab and sub-tab. The result
 * is reported as an event only while the purchase guid is still current. The order loading flag is
 * cleared on every exit path.
 */
package unnamed

import com.zalsavex.app.data.repository.currentPurchaseGuid

// ===== 创建拼单订单 =====

private suspend fun PurchaseViewModel.CreateOrderContinuation(
    state: MemberUiState,
    plan: String?,
    guid: Int
) {
    try {
        // Each requireNotNull throws when that tab's selection is missing. The exception skips
        // both events and propagates, but the finally block still clears loading.
        val result = when (state.mainTab) {
            MainTab.SHARED -> paymentRepository.createSharedOrder(requireNotNull(plan), guid)
            MainTab.PRIVATE -> paymentRepository.createPrivateOrder(
                requireNotNull(state.privateRegionSelection).orderFields(quantity = state.privateQuantity),
                guid
            )
            MainTab.GROUP -> {
                // GROUP_BUY creates a group order for the selected game. Any other group sub-tab
                // joins the leader's team by its team code.
                if (state.groupSubTab == GroupSubTab.GROUP_BUY) {
                    paymentRepository.createGroupOrder(
                        requireNotNull(state.groupRegionSelection).orderFields(
                            game = requireNotNull(state.selectedGroupGame)
                        ),
                        guid
                    )
                } else {
                    val teamCode = requireNotNull(state.leaderDetail?.team).teamCode
                    paymentRepository.createLeaderJoinOrder(
                        teamCode,
                        requireNotNull(state.selectedLeaderGame),
                        guid
                    )
                }
            }
        }

        // A result whose guid no longer matches currentPurchaseGuid() is dropped without any
        // event.
        if (guid == currentPurchaseGuid()) {
            result.onSuccess { data ->
                emitEvent(PintuanActionState.OrderCreated(data))
            }
            // A Result is either success or failure, so at most one of OrderCreated or OrderFailed
            // is emitted.
            result.exceptionOrNull()?.let { error ->
                emitEvent(PintuanActionState.OrderFailed(error))
            }
        }
    } finally {
        // 确保清除 loading 状态
        updateState { it.copy(isOrderLoading = false) }
    }
}
