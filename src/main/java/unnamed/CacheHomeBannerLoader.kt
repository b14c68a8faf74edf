/*
 * Shows cached home banners and games at once, then fetches fresh data and updates the view model
 * state, emitting a Fail event when the fetch throws.
 */
package unnamed

import com.zalsavex.app.R
import kotlin.coroutines.cancellation.CancellationException

class CacheHomeBannerLoader(
    private val viewModel: GameScanViewModel
) {
    suspend fun load() {
        val cached = viewModel.userRepository.getCacheHomeData()
        if (cached != null) {
            viewModel.updateState {
                it.copy(banners = cached.list, homeGames = cached.game_list)
            }
        }
        viewModel.updateState {
            it.copy(isLoading = true)
        }
        try {
            val newEntity = viewModel.userRepository.fetchAndSaveBannerList()
            // Fresh data equal to the cache is already on screen, so only the loading flag is
            // cleared.
            if (cached != null && cached == newEntity) {
                viewModel.updateState {
                    it.copy(isLoading = false)
                }
                return
            }
            // A null result clears both lists instead of keeping the cached ones.
            viewModel.updateState {
                it.copy(
                    banners = newEntity?.list.orEmpty(),
                    homeGames = newEntity?.game_list.orEmpty(),
                    isLoading = false
                )
            }
        } catch (error: Exception) {
            // Rethrown so that coroutine cancellation is not shown to the user as a network
            // failure.
            if (error is CancellationException) throw error
            viewModel.updateState {
                it.copy(isLoading = false)
            }
            // Falls back to a string resource when the exception carries no message.
            val message = error.message ?: ResourceStrings.getString(R.string.tv_network_exception, null)
            viewModel.emitEvent(OperationResult.Fail(message))
        }
    }
}
