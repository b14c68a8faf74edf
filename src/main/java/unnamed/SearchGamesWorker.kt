/*
 * Runs one search under dataMutex so searches never overlap, with isSearching set for its
 * duration.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock

private suspend fun SearchViewModel.searchGames(query: String) {
    dataMutex.withLock {
        setState {
            it.copy(
                isSearching = true,
            )
        }
        try {
            val results = repository.searchAndSaveGames(query)

            currentItems = results
            applyLocalFiltersAndSort(
                emitFinallEffect = currentState().query.trim().equals(query),
            )
        } catch (cause: CancellationException) {
            // Cancellation is rethrown so it is not reported as a search failure.
            throw cause
        } catch (cause: Exception) {
            reportFailure(cause)
        } finally {
            // Runs on success, failure and cancellation alike.
            setState {
                it.copy(
                    isSearching = false,
                )
            }
        }
    }
}
