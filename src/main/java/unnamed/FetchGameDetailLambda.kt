/*
 * Loads a game's detail for purchase selection and writes it into the controller state, setting
 * the loading flag first. A result or error is dropped when requestId no longer equals the
 * generation counter or the current game identity differs from requestGame, so only the latest
 * request for the shown game changes the state.
 */
package unnamed

import com.zalsavex.app.data.entity.GameIdentity
import kotlin.coroutines.cancellation.CancellationException

private class FetchGameDetailLambda(
    private val controller: VpnAccelerationController,
    private val packageName: String,
    private val requestCountry: String?,
    private val gameRef: String,
    private val requestId: Long,
    private val requestGame: GameIdentity,
) {
    suspend operator fun invoke() {
        controller.updateState { copy(isLoadingPurchaseOptions = true, error = null) }
        try {
            val repository = controller.gameRepository
            val detail = repository.fetchGameDetail(packageName, requestCountry, gameRef)
            // Ignore results of a request that has been superseded
            if (requestId != controller.generationCounter.get() ||
                controller.currentState.gameIdentity() != requestGame) {
                return
            }
            // A blank country from the detail becomes null, so no purchase country is selected.
            val availableCountry = detail.country.ifBlank { null }
            controller.updateState {
                copy(
                    detail = detail,
                    purchaseOptions = resolvePurchaseOptions(detail),
                    purchaseState = PurchaseState.IDLE,
                    selectedPurchaseCountry = availableCountry,
                    selectedPurchaseGameRef = gameRef,
                    selectedPurchaseRegionCode = selectedPurchaseRegionCode,
                    isLoadingPurchaseOptions = false,
                )
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so that a cancelled load is not reported to the user as an
            // error.
            throw error
        } catch (error: Exception) {
            if (requestId != controller.generationCounter.get() ||
                controller.currentState.gameIdentity() != requestGame
            ) {
                // A superseded failure leaves the loading flag alone, because the newer request
                // owns it.
                return
            }
            controller.updateState { copy(isLoadingPurchaseOptions = false) }
            // A null message is emitted as an empty string.
            controller.emitEvent(ControllerEvent.Error(error.message ?: ""))
        }
    }
}
