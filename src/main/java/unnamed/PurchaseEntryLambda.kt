/*
 * Each isCurrent check after a suspending call drops results from a refresh that has been
 * superseded by a newer generation or plan. Code 1 means success; any other code emits SetLoading
 * and shows the response message.
 */
package unnamed

import com.zalsavex.app.data.entity.PurchaseGame

/**
 * 整页刷新：拉取套餐入口数据，写入页面状态后按范围重新计价。
 */
internal suspend fun PurchaseEntryLambda(viewModel: PurchaseViewModel, packageId: Int, generation: Int, previousGame: PurchaseGame?) {
	val response = viewModel.purchaseRepository.fetchPurchaseEntry(planId = packageId)
	if (!viewModel.isCurrent(generation, packageId)) return
	if (response.code != 1) {
		// 请求失败：更新状态并提示错误信息
		viewModel.emitEvent(PurchaseUiEvent.SetLoading)
		viewModel.showError(response.msg)
		return
	}
	// 将入口数据写入页面状态
	viewModel.emitEvent(PurchaseUiEvent.PlanEntryLoaded(entry = response))
	// 对私有与分组两个范围重新计价
	for (scope in listOf(PurchaseScope.PRIVATE, PurchaseScope.GROUP)) {
		// Runs in order, pricing the private scope before the group scope.
		viewModel.reprice(scope = scope, generation = generation, planId = packageId)
	}
	// 若当前分组选择可购买，重新加载分组数据
	if (viewModel.isCurrent(generation, packageId) && packageId > 0) {
		val pendingSelection = viewModel.currentState.groupRegionSelection
		if (pendingSelection?.isPurchasable() == true) {
			viewModel.loadGroupGames(false, previousGame)
		}
	}
	viewModel.saveSavedState()
	viewModel.refreshQuote(showErrorToast = false)
}
