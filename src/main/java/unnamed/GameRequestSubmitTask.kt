/*
 * Submits a game request, raising the submitting flag for the repository call and reporting the
 * outcome through toast and submit events.
 */
package unnamed

import com.zalsavex.app.R

private suspend fun GameRequestViewModel.submitRequest(trimmed: String, region: String) {
    updateState { it.copy(isSubmitting = true) }
    try {
        gameRequestRepository.submit(trimmed, region)
        updateState { it.copy(isSubmitting = false) }
        emitEvent(UiEvent.ShowToast(resString(R.string.tv_game_request_success, null)))
        // Sent after the success toast and only when the submit returned normally.
        emitEvent(GameRequestEvent.Submitted)
    } catch (e: Exception) {
        updateState { it.copy(isSubmitting = false) }
        emitEvent(UiEvent.ShowToast(e.message ?: resString(R.string.tv_network_exception, null)))
    }
}
