/*
 * Keeps a search screen's state: the fetched games in currentItems, and list rows that the
 * repository rebuilds from them for the current query. Local reloads and remote searches replace
 * currentItems under one mutex before rebuilding the rows, while typing only rebuilds rows from
 * the games already held. Failures become short messages on the events stream and leave the list
 * unchanged.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.GameEntity
import com.zalsavex.app.data.repository.GameRepository
import com.zalsavex.app.ui.search.SearchState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SearchViewModel(
    private val repository: GameRepository,
) : BaseViewModel<SearchUiState>() {

    override fun createUiState() = SearchUiState()

    /** The list rows as the search screen shows them. */
    val searchItems: Flow<List<SearchState>> = uiState.map { it.listItems }.distinctUntilChanged()

    /** Messages to show briefly (failures of a search). */
    val toastMessage: Flow<String> = events.filterIsInstance<SearchEffect.ShowMessage>().map { it.message }

    /**
     * A running local reload blocks new ones, while a new remote search cancels the previous one.
     */
    private var searchJob: Job? = null
    private var remoteSearchJob: Job? = null

    /**
     * Last fetched games, from the local cache or a remote search; every rebuild of the rows
     * starts from this list.
     */
    private var currentItems: List<GameEntity> = emptyList()
    private val dataMutex = Mutex()

    /**
     * Marks the state as not remote, so a blank query shows the popular title.
     */
    fun updateQuery(query: String) = updateSearchState(query = query, isRemoteResult = false)

    fun loadLocalGames() = reloadFromLocalCache("", false, false)

    fun submitRemoteSearch() {
        val query = currentState.query.trim()
        // A blank query shows the local list again instead of making a remote call: a remote
        // search replaced currentItems, so they are read from the local cache again.
        if (query.isEmpty()) {
            loadLocalGames()
            return
        }
        remoteSearchJob?.cancel()

        remoteSearchJob = viewModelScope.launch {
            _uiState.update {
                it.copy(
                    query = query,
                    isRemoteResult = true
                )
            }
            val games = try {
                repository.searchRemoteGames(query)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // On failure, currentItems and the rows keep their previous contents.
                reportFailure(e)
                return@launch
            }
            dataMutex.withLock {
                currentItems = games
                val newState = repository.buildSearchListItems(currentItems, query, false)
                _uiState.update {
                    it.copy(
                        listItems = newState,
                        query = query,
                        showPopularTitle = false,
                        isRemoteResult = true
                    )
                }
            }

        }
    }

    /** Emits the failure message, or a generic network error when it has none. */
    private fun reportFailure(e: Exception) {
        sendEffect(SearchEffect.ShowMessage(e.message ?: ResourceStrings.getString(R.string.tv_network_exception, null)))
    }

    private fun updateSearchState(query: String = currentState.query,
                                  isRemoteResult: Boolean = currentState.isRemoteResult){
        // Rows use the trimmed query, but the state keeps the query as given. For example, "ab "
        // with isRemoteResult false builds rows for "ab" with no popular title, while "  " with
        // isRemoteResult false shows the popular title.
        val trimQuery = query.trim()
        val newQuery = trimQuery.isBlank() && !isRemoteResult
        val newState = repository.buildSearchListItems(currentItems, trimQuery, newQuery)
        _uiState.update {
            it.copy(
                listItems = newState,
                query = query,
                showPopularTitle = newQuery,
                isRemoteResult = isRemoteResult
            )
        }
    }

    /**
     * True when at least one row is a game row; an empty list gives false.
     */
    fun hasGameResults(source: List<SearchState>): Boolean =
        source.any { item -> item is SearchState.GameItemState }
    
    fun reloadFromLocalCache(
        query: String = currentState.query,
        sync: Boolean = false,
        isRemoteResult: Boolean = currentState.isRemoteResult,
    ) {
        // A call made while a reload is running is dropped rather than queued, and its query is
        // not stored.
        if (searchJob?.isActive == true) return
        _uiState.update {
            it.copy(query = query, isRemoteResult = isRemoteResult)
        }

        searchJob = viewModelScope.launch {
            dataMutex.withLock {
                val games = try {
                    // Uses the query held in state when the lock is acquired, normally the one
                    // written just above.
                    repository.searchLocalGames(currentState.query)
                } catch (e: Exception) {
                    reportFailure(e)
                    return@launch
                }
                currentItems = games
                // Rows are rebuilt as a local result, whatever isRemoteResult was passed.
                updateSearchState(isRemoteResult = false)
                // Metadata sync runs only when it is requested and some games were found.
                if (sync && games.isNotEmpty()) {
                    repository.syncMetadata(games)
                }
            }
        }
    }
    
}
