/*
 * Loads region data into the game request view model's state. regionsLoading is set to true before
 * the fetch and back to false after success or failure.
 */
package unnamed

import com.zalsavex.app.R
import kotlin.coroutines.cancellation.CancellationException

class RegionsLoadCoroutine(
    private val viewModel: GameRequestViewModel
) {
    suspend fun run() {
        viewModel.updateState {
            copy(
                regionsLoading = true,
                errorMessage = null
            )
        }

        try {
            viewModel.gameRequestRepository.fetchRegions().also { data ->
                viewModel.updateState {
                    copy(
                        regionData = data,
                        regionsLoading = false,
                        errorMessage = null
                    )
                }
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown, so a cancelled load propagates instead of being reported
            // as a toast.
            throw exception
        } catch (exception: Exception) {
            viewModel.updateState {
                copy(
                    regionsLoading = false,
                    errorMessage = null
                )
            }
            // A failure is shown as a toast while errorMessage stays null. When the exception has
            // no message, the network-exception string is used.
            viewModel.emitEvent(
                GameRequestEvent.ShowToast(
                    exception.message ?: resString(R.string.tv_network_exception, null)
                )
            )
        }
    }
}
