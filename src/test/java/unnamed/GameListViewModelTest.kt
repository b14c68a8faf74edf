/*
 * Runs GameListViewModel against a local GameBackend created with extraGames = 25, which the
 * assertions below expect to give the 美服 country 28 games in all. The view model loads in the
 * background, so every check first polls its state flows with GameBackend.await. One test pages
 * the 美服 list from 20 to 28 games and reads the end-of-data flags, one loads the featured page and
 * filters the rank list, one stops the server before the first load to see a failure event, and
 * one fetches articles by id.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Games tab's view model against the backend stand-in: the list by country and its load-more. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameListViewModelTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private val server = GameBackend(extraGames = 25)

    /**
     * Runs after every test, including the one that stops the server itself before loading.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun countryListLoadsMorePages() {
        val vm = GameListViewModel(server.repository)
        vm.fetchGames()
        // fetchGames returns before the data arrives, so the test polls until the 美服 entry appears
        // in the page-state map.
        GameBackend.await { vm.countryPageStates.value["美服"] != null }
        val first = vm.countryPageStates.value.getValue("美服")
        // 28 games exist but the first page holds 20, so hasMore is set.
        assertEquals(28, first.total)
        assertEquals(20, first.loadedCount)
        assertTrue(first.hasMore)
        assertTrue(vm.uiState.value.tabs.contains("美服"))
        // Recorded so the wait below also needs a new dataVersion, not only loadedCount reaching
        // 28.
        val version = vm.dataVersion.value

        vm.loadMoreGames("美服")
        // The second page adds the remaining 8: 20 + 8 = 28, the total, so both hasMore and the
        // load are finished.
        GameBackend.await { vm.countryPageStates.value.getValue("美服").loadedCount == 28 && vm.dataVersion.value > version }
        val second = vm.countryPageStates.value.getValue("美服")
        assertFalse(second.hasMore)
        assertTrue(second.noMoreData)
        assertTrue(second.loadMoreFinished)
        // Clearing the finished flag is the caller's job; onLoadMoreFinished resets it to false.
        vm.onLoadMoreFinished("美服")
        assertFalse(vm.countryPageStates.value.getValue("美服").loadMoreFinished)
        var games = 0
        // getGamesByCountry runs inside a coroutine on the main dispatcher, so its size is polled
        // rather than read at once.
        CoroutineScope(Dispatchers.Main).launch { games = vm.getGamesByCountry("美服").size }
        GameBackend.await { games == 28 }
        // Selecting 美服 ranks only that country, which now has all 28 games loaded.
        vm.selectRankCountry("美服")
        assertEquals(28, vm.uiState.value.rankGames.size)

        // Nothing more to load: the page is marked finished without a request.
        vm.loadMoreGames("美服")
        assertTrue(vm.countryPageStates.value.getValue("美服").loadMoreFinished)
    }

    @Test
    fun featuredAndRankPagesLoad() {
        val vm = GameListViewModel(server.repository)
        vm.fetchFeaturedPage()
        vm.fetchGames()
        // Both fetches run at once, so the wait covers the featured page and the country tabs
        // together.
        GameBackend.await { vm.uiState.value.featuredPage != null && vm.uiState.value.tabs.isNotEmpty() }
        val page = vm.uiState.value.featuredPage!!
        assertTrue(page.hotGames.any { it.title == "星海远征" })
        assertFalse(vm.uiState.value.isFeaturedError)
        // "all" ranks every country's loaded games; a country ranks only its own
        assertTrue(vm.uiState.value.rankGames.map { it.country }.containsAll(listOf("国服", "韩服", "美服")))
        vm.selectRankCountry("韩服")
        assertEquals(setOf("韩服"), vm.uiState.value.rankGames.map { it.country }.toSet())
        // An unknown country leaves no rank country selected.
        vm.selectRankCountry("no such country")
        assertEquals(null, vm.uiState.value.selectedRankCountry)
    }

    @Test
    fun failedFirstLoadWithoutCacheIsReported() {
        // With the server stopped before the view model exists, the first load fails with nothing
        // cached.
        server.stop()
        val vm = GameListViewModel(server.repository)
        val events = mutableListOf<Any>()
        // The collector starts before fetchGames, so it is already subscribed when the failure is
        // emitted.
        CoroutineScope(Dispatchers.Main.immediate).launch { vm.events.collect { events += it } }
        vm.fetchGames()
        GameBackend.await { events.isNotEmpty() }
        assertTrue(events.single() is ArticleResult.Failure)
        assertFalse(vm.uiState.value.isLoading)
        assertTrue(vm.uiState.value.tabs.isEmpty())
    }

    @Test
    fun articleIsFetchedAndInvalidIdFailsAtOnce() {
        val vm = GameListViewModel(server.repository)
        val events = mutableListOf<Any>()
        CoroutineScope(Dispatchers.Main.immediate).launch { vm.events.collect { events += it } }
        // Id 0 fails without a round trip; the event is removed so the next wait sees only the
        // second fetch's result.
        vm.fetchArticle(0)
        GameBackend.await { events.isNotEmpty() }
        assertEquals(ArticleResult.Failure("invalid article_id"), events.removeAt(0))
        vm.fetchArticle(1)
        GameBackend.await { events.isNotEmpty() }
        assertTrue(events.single() is ArticleResult.Success)
    }
}
