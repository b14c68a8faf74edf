/*
 * Requests a group preview for a selection and applies it only if that selection is still current
 * when the result arrives.
 */
package unnamed

import com.zalsavex.app.data.entity.PurchaseGame
import com.zalsavex.app.data.repository.currentPurchaseGuid

private suspend fun PurchaseViewModel.loadPurchasePreview(
        selection: PurchaseRegionSelection,
        group: PurchaseGame,
        previewGuid: Int,
        previewGroupId: String
    ) {
        val result = purchaseRepository.previewGroup(
            orderFields = selection.orderFields(game = group),
            guid = previewGuid,
        )
        val latestGroupId = selectionKey + currentState.selectedGroupGame?.identity
        val latestGuid = currentPurchaseGuid()
        // If the guid or the selection key changed while the request ran, the result is stale and
        // is dropped.
        if (previewGuid == latestGuid && previewGroupId == latestGroupId) {
            // A failed request, or an item that is mismatched, not preview-only or seat-reserving,
            // becomes null.
            val preview = result.getOrNull()?.takeIf { item ->
                val product = selection.product
                product != null &&
                    item.productId == product.productId &&
                    item.previewOnly &&
                    !item.reservesSeat
            }
            updateState(BranchingFunction(10, preview))
        }
    }
