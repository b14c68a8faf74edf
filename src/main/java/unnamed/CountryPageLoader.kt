/*
 * Loads the next page of games for one country and tracks progress in the view model's per-country
 * state map. The entry is marked as loading first. It is then replaced by a fresh state built from
 * the repository's count and total. If the fetch returns null or throws, the entry goes back to
 * the snapshot with loading cleared.
 */
package unnamed

import com.zalsavex.app.data.entity.GameEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

class CountryPageLoader(
    private val viewModel: GameListViewModel,
    private val current: CountryPageState,
    private val country: String
) {
    suspend operator fun invoke() {
        // Adding to the map with plus replaces only this country's entry, so other countries keep
        // their states.
        viewModel._countryPageStates.update {
            it + (country to current.copy(loadingMore = true))
        }
        try {
            val nextPage = current.currentPage + 1
            val fetchResult: GameEntity? = viewModel.repository.fetchGamesByCountryPage(country, nextPage)
            if (fetchResult == null) {
                viewModel._countryPageStates.update {
                    it + (country to current.copy(loadingMore = false, hasLoaded = true))
                }
                return
            }
            val updatedCache = viewModel.repository.getCacheGameEntities()
            // An empty cache leaves groups and the processed data as they were.
            if (updatedCache.isNotEmpty()) {
                viewModel.groups = updatedCache
                viewModel.processData(updatedCache)
            }
            val loadedCount = viewModel.repository.countGamesByCountry(country)
            // A missing total keeps the previous one. For example, 40 loaded of 60 gives hasMore
            // true, while 60 of 60 sets loadMoreFinished.
            val refreshedTotal = fetchResult.total ?: current.total
            val hasMore = loadedCount < refreshedTotal
            viewModel._countryPageStates.update {
                it + (country to CountryPageState(
                    country = country, total = refreshedTotal,
                    loadedCount = loadedCount, currentPage = nextPage,
                    loadingMore = false, hasMore = hasMore, hasLoaded = true,
                    loadMoreFinished = !hasMore
                ))
            }
            viewModel._dataVersion.update { it + 1 }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel._countryPageStates.update {
                it + (country to current.copy(loadingMore = false, hasLoaded = true))
            }
            viewModel.emitEvent(ArticleState.Fail(e.message))
        }
    }
}
