/*
 * Builds a SearchViewModel over a fresh GameBackend's repository and renders its list through a
 * SearchGameAdapter to check row view types. The remote test submits queries and waits; the local
 * test fills the in-memory cache first, then filters it.
 */
package unnamed

import android.app.Application
import android.widget.FrameLayout
import com.zalsavex.app.databinding.ItemGameBinding
import com.zalsavex.app.ui.search.SearchState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Game search (remote and in the local cache) against the backend stand-in, as the search list shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own data copy and database.
     */
    private val server = GameBackend()
    private val vm = SearchViewModel(server.repository)
    private val adapter = SearchGameAdapter()

    /**
     * Stops that test's server after each test.
     */
    @After
    fun stop() = server.stop()

    /**
     * Pushes the current state to the adapter and returns each position's view type.
     */
    private fun rows(): List<Int> {
        adapter.submitList(vm.uiState.value.listItems)
        return (0 until adapter.itemCount).map { adapter.getItemViewType(it) }
    }

    private fun games() = vm.uiState.value.listItems.filterIsInstance<SearchState.GameItemState>().map { it.item.title }

    @Test
    fun remoteSearchFindsByPartOfTheNameOrShowsNoResult() {
        vm.updateQuery("远征")
        vm.submitRemoteSearch()
        // The remote flag keeps a local or earlier state from ending the wait.
        GameBackend.await { vm.uiState.value.isRemoteResult && vm.uiState.value.listItems.isNotEmpty() }
        assertEquals(listOf("星海远征"), games())
        assertEquals(SearchState.CountryHeaderState("国服"), vm.uiState.value.listItems.first())
        // country header, the game, then the "tell us" footer
        assertEquals(listOf(1, 0, 4), rows())
        // A game row, view type 0, bound at position 1, after the country header.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals("星海远征", (holder.binding as ItemGameBinding).tvGameName.text.toString())

        vm.updateQuery("no such game")
        vm.submitRemoteSearch()
        // The new query with an empty list shows the second search finished.
        GameBackend.await { vm.uiState.value.query == "no such game" && vm.uiState.value.listItems.isEmpty() }
        // nothing found: only the "no result, tell us" header
        assertEquals(listOf(3), rows())
    }

    @Test
    fun localSearchFiltersTheCachedGames() {
        runBlocking { server.repository.fetchAndSaveGames() }
        vm.loadLocalGames()
        GameBackend.await { vm.uiState.value.listItems.isNotEmpty() }
        // a blank query lists the popular games under the popular title
        assertTrue(vm.uiState.value.showPopularTitle)
        assertEquals(2, rows().first())

        vm.updateQuery("卡")
        // Local filtering is checked without waiting, and as a set, not in order.
        assertEquals(setOf("卡牌物语", "卡丁狂飙"), games().toSet())
        assertTrue(vm.hasGameResults(vm.uiState.value.listItems))
    }
}
