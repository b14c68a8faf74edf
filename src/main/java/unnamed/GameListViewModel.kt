/*
 * Drives the game catalogue screen. fetchGames shows cached groups first, then replaces them with
 * the network list. After each replacement, processData splits the groups into tabs, hot games and
 * the rank list, and restoreCountryPageStates rebuilds per-country paging. The first group feeds
 * the top tabs and hot games, and every later group is one country. Paging lives in
 * countryPageStates, apart from GameUiState, and dataVersion rises whenever the data is replaced
 * so observers can reread cached games. Article, featured-page, game-info and package-name
 * requests report through effects, state or callbacks.
 */
package unnamed

import com.zalsavex.app.data.entity.GameEntity
import com.zalsavex.app.data.entity.GameItemEntity
import com.zalsavex.app.data.entity.mergeGameGroupsInResponseOrder
import com.zalsavex.app.data.repository.GameRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GameListViewModel(internal val repository: GameRepository) : BaseViewModel<GameUiState>() {

    /**
     * Only its changes matter: it is incremented after each data replacement, and the number
     * itself means nothing.
     */
    private val _dataVersion = MutableStateFlow(0L)
    val dataVersion = _dataVersion.asStateFlow()

    /**
     * Paging progress keyed by country name. Because it sits outside GameUiState, paging updates
     * do not touch the screen state.
     */
    private val _countryPageStates = MutableStateFlow<Map<String, CountryPageState>>(emptyMap())
    val countryPageStates = _countryPageStates.asStateFlow()

    override fun createUiState(): GameUiState {

        return GameUiState()
    }

    /**
     * The last group list that was processed; selectRankCountry filters it again without
     * reloading.
     */
    private var groups: List<GameEntity> = emptyList()

    //获取游戏列表
    fun fetchGames() {

        launch {

            // 先展示缓存，再从接口刷新
            val cached = repository.getCacheGameEntities()
            // With a non-empty cache the data shows at once and no spinner appears; with an empty
            // cache the loading flag is set instead.
            if (cached.isNotEmpty()) {
                groups = cached
                processData(cached)
                restoreCountryPageStates(cached)
                _dataVersion.update { it + 1 }
            } else {
                _uiState.update { it.copy(isLoading = true) }
            }

            val wrapper = repository.fetchGameList()

            // A successful reply replaces the data if it has groups or if nothing was cached. For
            // example, with 3 cached groups an empty successful reply keeps the cache, but with an
            // empty cache it clears the screen to empty.
            if (wrapper?.isSuccess == true && (!wrapper.data.isNullOrEmpty() || cached.isEmpty())) {
                groups = wrapper.data ?: emptyList()
                processData(groups)
                restoreCountryPageStates(groups)
                _dataVersion.update { it + 1 }
            }
            // Loading is cleared on every outcome, success or failure.
            _uiState.update {
                it.copy(isLoading = false)
            }
            // 刷新失败时保留缓存数据; only a failure with nothing cached is reported.
            if (wrapper?.isSuccess != true && cached.isEmpty()) {
                sendEffect(ArticleResult.Failure(wrapper?.msg))
            }
        }
    }


    // 处理数据分发到 UI State
    @Suppress("UNCHECKED_CAST")
    private fun processData(list: List<GameEntity>) {
        // 2. 顶部 Tab
        val firstGroup = list.firstOrNull()
        // The first group's country value fills the top tabs rather than naming a single country.
        val allGames = firstGroup?.country

        // 3. 热门游戏 (hotGames)
        val hotGames = list.firstOrNull()?.list ?: emptyList()

        // 4. 国家列表 (countries) 从第二个 item 开始
        val countryGroups = if (list.size > 1) list.drop(1) else emptyList()
        // Group 0 is not a country, so a list with one group gives no countries.
        val countries = countryGroups.map { it.country }

        // 默认展示全部 (第一个 group)
        val currentSelected = uiState.value.selectedRankCountry

        // A previous selection survives a reload only if that country still exists; otherwise the
        // list falls back to "all".
        val selectedCountry = if (currentSelected != null && countryGroups.any { it.country == currentSelected }) {
            currentSelected
        } else {
            null // 当选中国家不为空并且在国家列表中存在时，使用选中国家，否则使用 null（表示使用第一个 group）
        }
        val filteredList = if (selectedCountry != null) {
            // 选中具体国家
            countryGroups.find { it.country == selectedCountry }?.list ?: emptyList()
        } else {
            // 选中“全部” (按响应顺序合并所有 group)
            mergeGameGroupsInResponseOrder(list)
        }

        _uiState.update {
            //更新 State
            it.copy(
                //国家tab列表
                tabs = countries,

                //国家
                countryTabs = allGames,

                //热门列表
                hotGames = hotGames,

                //选中
                selectedRankCountry = selectedCountry,

                //游戏列表
                rankGames = filteredList
            )
        }
    }

    /**
     * Page size is 20. With nothing cached, currentPage is 1; with 45 cached, it is (45 + 19) / 20
     * = 3. A missing total falls back to the cached count, which makes hasMore false.
     */
    private suspend fun restoreCountryPageStates(list: List<GameEntity>) {
        // With at most the first group there are no countries to page, so any old paging state is
        // cleared.
        if (list.size <= 1) {
            _countryPageStates.value = emptyMap()
            return
        }

        val countryGroups = list.drop(1)
        _countryPageStates.value = countryGroups.associate { group ->
            val country = group.country
            // The loaded count comes from the local cache, queried once per country in order.
            // associate is inline, so the suspend call is allowed inside it.
            val loadedCount = repository.countGamesByCountry(country)
            val total = group.total ?: loadedCount

            country to CountryPageState(
                country = group.country,
                total = total,
                loadedCount = loadedCount,
                hasMore = loadedCount < total,
                currentPage = if (loadedCount <= 0) 1 else ((loadedCount + 19) / 20).coerceAtLeast(1)
            )
        }
    }

    fun loadMoreForAllGames() {

        // Picks the first country in map order, which is group order, that can still load and is
        // not already loading. If there is none, it does nothing.
        val country = _countryPageStates.value.values.firstOrNull{ it.hasMore && !it.isLoadingMore }?.country ?: return

        loadMoreGames(country)
    }


    fun loadMoreGames(country: String) {

        // Countries without paging state, for example before any restore, are ignored.
        val cur = _countryPageStates.value[country] ?: return

        // A call made while this country is already loading is dropped.
        if (cur.isLoadingMore) return

        // 没有更多数据时直接标记为加载结束
        if (!cur.hasMore || cur.loadedCount >= cur.total) {
            // Marks the country finished without a request, so the UI footer can stop.
            _countryPageStates.update { map ->
                map + (country to cur.copy(
                    hasMore = false,
                    loadMoreFinished = true,
                    noMoreData = true
                ))
            }
            return
        }

        launch{

            // The page number is taken from the snapshot cur, read before the coroutine started.
            val nextPage = cur.currentPage + 1

            val applyLoadingState = {
                _countryPageStates.update{ map ->
                    val current = map[country] ?: cur
                    // Reads the live entry so fields changed elsewhere are kept, and falls back to
                    // the snapshot if the entry is gone.
                    map + (country to current.copy(
                        isLoadingMore = true,
                        loadMoreFinished = false,
                        noMoreData = false
                    ))
                }
            }

            applyLoadingState()

            val wrapper = repository.loadMoreGames(country, nextPage)

            if (wrapper?.isSuccess == true) {
                // Item count on the returned page; a missing page counts as 0.
                val loadedMore = wrapper.data?.list?.size ?: 0

                // The loaded count is reread from the cache rather than adding loadedMore to it.
                val cacheLoadedCount = repository.countGamesByCountry(country)

                // A full page of 20 means more may follow. For example, 20 items set hasMore true
                // and advance the page, while 7 set it false and keep currentPage.
                val hasMore = loadedMore >= 20

                _countryPageStates.update { map ->
                    val current = map[country] ?: cur
                    map + (country to current.copy(
                        isLoadingMore = false,
                        loadedCount = cacheLoadedCount,
                        hasMore = hasMore,
                        currentPage = if (loadedMore > 0 && hasMore) nextPage else current.currentPage,
                        // Finished, so the country page ends its load-more footer (LoadMoreCollector).
                        loadMoreFinished = true,
                        noMoreData = cacheLoadedCount >= current.total
                    ))
                }
                // The merged cache feeds the rank list, and the version bump refills the country pages.
                val updatedCache = repository.getCacheGameEntities()
                // An empty cache leaves groups and the UI as they were, but dataVersion still
                // rises below.
                if (updatedCache.isNotEmpty()) {
                    groups = updatedCache
                    processData(updatedCache)
                }
                _dataVersion.update { it + 1 }
            } else {
                // On failure, currentPage and hasMore stay unchanged, so the next attempt requests
                // the same page again.
                _countryPageStates.update { map ->
                    val current = map[country] ?: cur
                    map + (country to current.copy(
                        isLoadingMore = false,
                        loadMoreFinished = true
                    ))
                }
                // The failure effect carries the response message, which may be null.
                sendEffect(ArticleResult.Failure(wrapper?.msg))
            }
        }
    }

    fun selectContentTab(tab: Int) {
        // Only tabs 0 and 1 exist; reselecting the current tab emits nothing.
        if (tab !in 0..1 || uiState.value.contentTab == tab) return

        _uiState.update {
            it.copy(contentTab = tab)
        }
    }

    fun onLoadMoreFinished(country: String) {
        // Clears the one-shot finished flags once the UI has handled them. Unknown countries leave
        // the map unchanged.
        _countryPageStates.update { map ->
            val cur = map[country] ?: return@update map
            map + (country to cur.copy(
                loadMoreFinished = false,
                noMoreData = false
            ))
        }
    }

    // 选择排行国家
    fun selectRankCountry(country: String?) {

        val countryGroups = groups.drop(1)

        // 如果选的不在国家列表中，则当作“全部” (null)
        val targetCountry = if (country == null || countryGroups.none { it.country == country }) {
            null
        } else {
            country
        }

        // "All" merges every group, the first one included.
        val filteredList = if (targetCountry != null) {
            // 选中具体国家
            countryGroups.find { it.country == targetCountry }?.list ?: emptyList()
        } else {
            // 选中“全部” (按响应顺序合并所有 group)
            mergeGameGroupsInResponseOrder(groups)
        }

        _uiState.update {
            it.copy(
                selectedRankCountry = targetCountry,
                rankGames = filteredList
            )
        }
    }

    fun fetchFeaturedPage() {
        // The flag is set before launch, so a second call made immediately afterwards is rejected.
        if (uiState.value.isFeaturedLoading) return

        // Clears any earlier error at the start of a new attempt.
        _uiState.update { it.copy(isFeaturedLoading = true, isFeaturedError = false) }

        launch{
            val wrapper = repository.featuredPage()

            if (wrapper?.isSuccess == true) {
                _uiState.update {
                    it.copy(
                        featuredPage = wrapper.data,
                        isFeaturedLoading = false,
                        isFeaturedError = false
                    )
                }
            } else {
                _uiState.update {
                    it.copy(
                        isFeaturedLoading = false,
                        isFeaturedError = true
                    )
                }
            }
        }
    }

    suspend fun getGamesByCountry(country: String): List<GameItemEntity> {
        return repository.getCacheGamesByCountry(country)
    }

    fun getCountryPageState(country: String): CountryPageState? {
        return _countryPageStates.value[country]
    }

    fun fetchArticle(articleId: Int) {
        // Ids of zero or below fail at once, without a request.
        if (articleId <= 0) {

            sendEffect(ArticleResult.Failure("invalid article_id"))
            return
        }

        launch{
            val wrapper = repository.fetchArticleDetail(articleId)
            if (wrapper?.isSuccess == true && wrapper.data != null) {

                sendEffect(ArticleResult.Success(wrapper.data))
            } else {

                // A fixed message is used when there is no wrapper or no message.
                sendEffect(ArticleResult.Failure(wrapper?.msg ?: "article load failed"))
            }
        }
    }

    fun queryGame(packageName: String, onSuccess: (GameItemEntity) -> Unit) {
        launch {
            val wrapper = repository.getGameInfo(packageName)
            // onSuccess runs only for a successful reply with data; failures invoke nothing.
            if (wrapper?.isSuccess == true && wrapper.data != null) {
                val game = wrapper.data

                onSuccess(game)
            }
        }
    }

    fun fetchAllPackageNames(onResult: (List<String>?) -> Unit) {
        launch {
            val wrapper = repository.getPackageName()
            if (wrapper?.isSuccess == true) {
                // Success with null data gives an empty list and failure gives null, so callers
                // can tell the two apart.
                val packageNames = wrapper.data ?: emptyList()
                onResult(packageNames)
            } else {
                onResult(null)
            }
        }
    }

    companion object

}
