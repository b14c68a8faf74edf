/*
 * Fetches the games for a product and applies them to the purchase screen state if the selection
 * is still current. On success it keeps the previously chosen game only when exactly one supported
 * entry matches its identity, and it closes the sheet. It refreshes the preview when a game stays
 * selected. If asked, it then opens the games list, or shows an error when the list is empty. On
 * failure it shows the error's message.
 */
package unnamed

import com.zalsavex.app.R
import com.zalsavex.app.data.entity.PurchaseGame
import com.zalsavex.app.data.entity.PurchaseProduct
import com.zalsavex.app.data.repository.currentPurchaseGuid

internal suspend fun PurchaseViewModel.refreshGames(
    product: PurchaseProduct,
    guid: Int,
    targetKey: String,
    currentGame: PurchaseGame?,
    openDialogAfterSuccess: Boolean
) {
    val result = purchaseRepository.fetchGames(product = product, guid = guid)
    // Results for a selection that changed meanwhile are dropped.
    if (targetKey != selectionKey() || guid != currentPurchaseGuid()) return
    result.fold(
        onSuccess = { games ->
            val nextGame = currentGame?.let { current ->
                games.singleOrNull { it.identity == current.identity && it.supported }
            }
            updateState {
                copy(
                    games = games,
                    selectedGame = nextGame,
                    showSheet = false
                )
            }
            if (nextGame != null) {
                refreshPreview()
            }
            if (openDialogAfterSuccess) {
                if (games.isEmpty()) {
                    showError(appString(R.string.tv_member_no_game, null))
                } else {
                    emitEvent(PintuanActionState.OpenGames(forExpand = false, targetKey = targetKey))
                }
            }
        },
        onFailure = { showError(it.message.orEmpty()) }
    )
}
