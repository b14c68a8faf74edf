/*
 * Backs a game request form. It loads the region list once, keeps the chosen region in the UI
 * state, and submits a trimmed game name with that region through the repository. Results reach
 * the UI as state copies and toast events. Each submission passes a chain of checks before any
 * network call. A 3-second cooldown starts only after every check passes, and it is lifted again
 * if the request fails.
 */
package unnamed

import android.content.Context
import com.zalsavex.app.R
import com.zalsavex.app.data.repository.GameRequestRepository
import com.zalsavex.app.ui.setting.UiEvent
import kotlinx.coroutines.flow.update

class GameRequestViewModel(
    private val gameRequestRepository: GameRequestRepository,
    private val context: Context,
) : BaseViewModel<GameRequestUiState>() {

    /**
     * Time of the last accepted submission; the starting value of 0 means the first submit is
     * never throttled.
     */
    private var lastSubmitTimeMillis = 0L

    override fun createUiState() = GameRequestUiState()

    fun loadRegions() {
        // Skips the request when regions are already present or a load is already in flight.
        if (currentState.regions.isNotEmpty() || currentState.isLoadingRegions) return
        launchIo {
            updateState { copy(isLoadingRegions = true) }
            gameRequestRepository.getRegions().onSuccess { regions ->
                updateState { copy(regions = regions, isLoadingRegions = false) }
            }.onFailure { throwable ->
                updateState { copy(isLoadingRegions = false) }
                emitEvent(UiEvent.ShowToast(throwable.message ?: ResourceStrings.getString(R.string.tv_game_request_regions_failed, null)))
            }
        }
    }

    fun selectRegion(region: String) {
        _uiState.update { it.copy(selectedRegion = region) }
    }

    fun submit(game: String) {
        val now = System.currentTimeMillis()
        // Example: after a submit accepted at 10,000 ms, a retry at 12,500 ms gives 2,500 < 3,000
        // and is refused.
        if (now - lastSubmitTimeMillis < 3_000L) {
            emitEvent(UiEvent.ShowToast(ResourceStrings.getString(R.string.tv_game_request_too_frequent, null)))
            return
        }
        if (currentState.isSubmitting) return
        val normalizedGame = game.trim()
        if (normalizedGame.isEmpty()) {
            emitEvent(UiEvent.ShowToast(ResourceStrings.getString(R.string.tv_game_request_name_error, null)))
            return
        }
        // Length is counted after trimming; 128 also picks the plural form and fills the message.
        if (normalizedGame.length > MAX_GAME_NAME_LENGTH) {
            emitEvent(
                UiEvent.ShowToast(
                    context.resources.getQuantityString(
                        R.plurals.tv_game_request_name_length_error,
                        MAX_GAME_NAME_LENGTH,
                        MAX_GAME_NAME_LENGTH,
                    )
                )
            )
            return
        }

        // A region is valid only if it is non-blank and in the loaded list, so nothing can be sent
        // before loadRegions succeeds.
        val selectedRegion = currentState.selectedRegion?.takeIf { it.isNotBlank() }
        if (selectedRegion == null || selectedRegion !in currentState.regions) {
            emitEvent(UiEvent.ShowToast(ResourceStrings.getString(R.string.tv_game_request_region_error, null)))
            return
        }

        lastSubmitTimeMillis = now
        launchIo {
            updateState { copy(isSubmitting = true) }
            gameRequestRepository.submitGameRequest(normalizedGame, selectedRegion).onSuccess {
                updateState { copy(isSubmitting = false) }
                emitEvent(UiEvent.ShowToast(ResourceStrings.getString(R.string.tv_game_request_success, null)))
                emitEvent(GameRequestEvent.Submitted)
            }.onFailure { throwable ->
                updateState { copy(isSubmitting = false) }
                // Clearing the timestamp lets the user retry at once after a failure.
                lastSubmitTimeMillis = 0L
                emitEvent(UiEvent.ShowToast(throwable.message ?: ResourceStrings.getString(R.string.tv_game_request_failed, null)))
            }
        }
    }

    private companion object {
        private const val MAX_GAME_NAME_LENGTH = 128
    }
}
