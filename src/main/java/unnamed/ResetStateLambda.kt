package unnamed

import kotlinx.coroutines.flow.update

/**
 * Both collections are emptied and scanning stops before reload() runs.
 */
suspend fun PurchaseViewModel2.resetState() {
    pendingItems.clear()
    purchaseLinks.clear()
    // Only the scanning flag is reset; every other state field is kept
    state.update { it.copy(isScanning = false) }
    reload()
}
