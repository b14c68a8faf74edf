package com.zalsavex.app.data.repository

import androidx.room.withTransaction
import com.zalsavex.app.api.GameApiRequests
import com.zalsavex.app.api.HttpsApi
import com.zalsavex.app.api.rxhttp.ResponseParser
import com.zalsavex.app.data.dao.GameDao
import com.zalsavex.app.data.dao.GameGroupDao
import com.zalsavex.app.data.entity.ArticleDetailResponse
import com.zalsavex.app.data.entity.FeaturedPageData
import com.zalsavex.app.data.entity.FeaturedPageResponse
import com.zalsavex.app.data.entity.GameDetailEntity
import com.zalsavex.app.data.entity.GameEntity
import com.zalsavex.app.data.entity.GameGroupDto
import com.zalsavex.app.data.entity.GameGroupEntity
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.GameItemDto
import com.zalsavex.app.data.entity.GameItemEntity
import com.zalsavex.app.data.entity.GameResponse
import com.zalsavex.app.data.entity.mergeGameCacheItems
import com.zalsavex.app.data.entity.toEntityGroup
import com.zalsavex.app.database.ProfileDatabase
import com.zalsavex.app.ui.search.SearchState
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import unnamed.HttpRequest
import unnamed.RequestBuilder

/**
 * Games and game content: the game list by country (Room `games` and `game_groups` are its cache),
 * country pages, search, game detail, the featured page and articles. Calls named fetch / search /
 * get return their data and throw on failure; fetchGameList, loadMoreGames, featuredPage,
 * fetchArticleDetail, getGameInfo and getPackageName wrap theirs in a [GameRepositoryResult].
 */
@Suppress("UNCHECKED_CAST") // GameDao (Java) completes its suspending calls with Any?
class GameRepository(
    private val gameDao: GameDao,
    private val gameGroupDao: GameGroupDao,
    private val database: ProfileDatabase
) {
    private val foregroundGameFlow = MutableSharedFlow<GameIdentity>(extraBufferCapacity = 1)

    /** Each game whose detail is fetched, i.e. the game open on the node screen (not replayed to later collectors). */
    val foregroundGame: Flow<GameIdentity> = foregroundGameFlow.asSharedFlow()

    // ---------------------------------------------------------------- game list and its cache

    /** Fetches all groups (the first is the hot group, then one per country) and replaces the cache with them. */
    suspend fun fetchAndSaveGames(): List<GameEntity> {
        val response = send<GameResponse>(HttpsApi.gameList)
        val groups = response.list.map { toEntityGroup(it) }
        // Pages loaded beyond the first are dropped with the old rows, so paging restarts from
        // what this response holds.
        database.withTransaction {
            gameDao.clearCache()
            gameGroupDao.replaceAllGroups(
                groups.mapIndexed { index, group -> GameGroupEntity(group.country, group.total ?: group.list.size, index) }
            )
            for (group in groups) {
                if (group.list.isNotEmpty()) {
                    gameDao.insertGames(group.list)
                }
            }
        }
        return groups
    }

    suspend fun fetchGameList(): GameRepositoryResult<List<GameEntity>> =
        wrap { fetchAndSaveGames() }

    /** The cached groups in their response order, each with its cached games. */
    suspend fun getCacheGameEntities(): List<GameEntity> =
        gameGroupDao.getAllGroupsOrdered().map { group ->
            GameEntity(group.country, group.total, getCacheGamesByCountry(group.country))
        }

    suspend fun getCacheGamesByCountry(country: String): List<GameItemEntity> =
        gameDao.getGamesByCountry(country) as List<GameItemEntity>

    suspend fun countGamesByCountry(country: String): Int =
        gameDao.countByCountry(country) as Int

    /**
     * Fetches one page of a country and merges it into that country's cache. Returns the page
     * (its own games, with the server's total).
     */
    suspend fun fetchGamesByCountryPage(country: String, page: Int): GameEntity? {
        val dto = send<GameGroupDto>(HttpsApi.gameListPage) {
            addAll(GameApiRequests.page(country, page, PAGE_SIZE, null))
        }
        val pageItems = dto.list.map { it.toEntity(country) }
        database.withTransaction {
            val existing = getCacheGamesByCountry(country)
            val merged = mergeGameCacheItems(existing, pageItems, country)
            gameDao.deleteByCountry(country)
            if (merged.isNotEmpty()) {
                gameDao.insertGames(merged)
            }
            dto.total?.let { gameGroupDao.updateTotal(country, it) }
        }
        return GameEntity(country, dto.total, pageItems)
    }

    suspend fun loadMoreGames(country: String, page: Int): GameRepositoryResult<GameEntity> =
        wrap { fetchGamesByCountryPage(country, page) }

    suspend fun getAllPackageNames(): MutableList<String> =
        (gameDao.getAllPackageNames() as List<String>).toMutableList()

    suspend fun getPackageName(): GameRepositoryResult<List<String>> =
        wrap { getAllPackageNames() }

    suspend fun getGameByPackage(packageName: String): GameItemEntity? =
        gameDao.getGameByPackage(packageName) as GameItemEntity?

    /** Whether the package is one of the cached games. */
    suspend fun isGamePackage(packageName: String): Boolean =
        getGameByPackage(packageName) != null

    /** The cached game of this package, else the server's detail of it. */
    suspend fun getGameInfo(packageName: String): GameRepositoryResult<GameItemEntity> = wrap {
        getGameByPackage(packageName) ?: requestGameDetail(packageName, null, "").let { detail ->
            GameItemEntity(
                icon = detail.icon,
                title = detail.title,
                package_name = detail.package_name.ifBlank { packageName },
                popular = detail.popular,
                country = detail.country,
                group_country = detail.country,
                tag = detail.tag.orEmpty(),
                gameRef = detail.gameRef,
                gamePlatform = detail.gamePlatform,
                localityName = detail.localityName
            )
        }
    }

    /** Empties the games and groups cache. */
    suspend fun clearCache() {
        database.withTransaction {
            gameDao.clearCache()
            gameGroupDao.clearAllGroups()
        }
    }

    // ---------------------------------------------------------------- detail, featured page, articles

    /**
     * The detail of the game open on the node screen, which also becomes the [foregroundGame]. A
     * non-blank gameRef identifies the game; otherwise the package name with the country.
     */
    suspend fun fetchGameDetail(packageName: String, country: String?, gameRef: String): GameDetailEntity {
        val detail = requestGameDetail(packageName, country, gameRef)
        foregroundGameFlow.tryEmit(
            GameIdentity(
                detail.package_name.ifBlank { packageName },
                detail.gameRef ?: gameRef.ifBlank { null },
                detail.country.ifBlank { country },
                detail.gamePlatform,
                detail.localityName
            )
        )
        return detail
    }

    private suspend fun requestGameDetail(packageName: String, country: String?, gameRef: String): GameDetailEntity {
        val identity = GameIdentity(packageName, gameRef.ifBlank { null }, country)
        val fields = identity.requestFields() ?: throw IllegalArgumentException("game identity is missing")
        return send<GameDetailEntity>(HttpsApi.gameDetail) { addAll(fields) }
    }

    suspend fun fetchFeaturedPage(): FeaturedPageData {
        val response = send<FeaturedPageResponse>(HttpsApi.featuredList)
        return FeaturedPageData(
            hotGames = response.hot_games.toEntities(),
            newGames = response.new_games.toEntities(),
            banners = response.banners,
            cnGames = response.cn_games.toEntities()
        )
    }

    suspend fun featuredPage(): GameRepositoryResult<FeaturedPageData> =
        wrap { fetchFeaturedPage() }

    suspend fun fetchArticleDetail(articleId: Int): GameRepositoryResult<ArticleDetailResponse> = wrap {
        send<ArticleDetailResponse>(HttpsApi.articleList) { add("article_id", articleId) }
    }

    // ---------------------------------------------------------------- search

    /** The server's matches for the game name, grouped by their country. */
    suspend fun searchRemoteGames(query: String): List<GameEntity> {
        val dto = send<GameGroupDto>(HttpsApi.gameListSearch) {
            addAll(GameApiRequests.search(query.trim(), null, null))
        }
        return groupByCountry(dto.list.toEntities())
    }

    /** Searches the server and keeps the matches in the cache under their own country. */
    suspend fun searchAndSaveGames(query: String): List<GameEntity> {
        val groups = searchRemoteGames(query)
        database.withTransaction {
            for (group in groups) {
                val existing = getCacheGamesByCountry(group.country)
                val merged = mergeGameCacheItems(existing, group.list, group.country)
                gameDao.deleteByCountry(group.country)
                if (merged.isNotEmpty()) {
                    gameDao.insertGames(merged)
                }
            }
        }
        return groups
    }

    /** Cached games whose title or package name contains the query (all of them for a blank one), grouped by country. */
    suspend fun searchLocalGames(query: String): List<GameEntity> {
        val games = getCacheGameEntities().flatMap { it.list }.distinctBy { it.cacheKey }
        val q = query.trim()
        return groupByCountry(if (q.isEmpty()) games else games.filter { it.matches(q) })
    }

    /**
     * Refreshes the cached rows of these games from their server detail (title, icon, tag,
     * popularity). A game whose detail fails keeps its cached row.
     */
    suspend fun syncMetadata(games: List<GameEntity>) {
        for (item in games.flatMap { it.list }.distinctBy { it.cacheKey }) {
            val detail = try {
                requestGameDetail(item.package_name, item.country, item.gameRef.orEmpty())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                continue
            }
            val updated = item.copy(
                icon = detail.icon.ifBlank { item.icon },
                title = detail.title.ifBlank { item.title },
                popular = detail.popular,
                tag = detail.tag ?: item.tag
            )
            if (updated != item) {
                // Every cached row of this game is updated, in each group it is listed in.
                val rows = (gameDao.getAllGames() as List<GameItemEntity>)
                    .filter { it.cacheKey == item.cacheKey }
                    .map { it.copy(icon = updated.icon, title = updated.title, popular = updated.popular, tag = updated.tag) }
                if (rows.isNotEmpty()) {
                    gameDao.insertGames(rows)
                }
            }
        }
    }

    /**
     * The search list rows. A new (blank, local) query lists the most popular games under the
     * popular title; otherwise each country with matches gets its header followed by its games.
     */
    fun buildSearchListItems(items: List<GameEntity>, query: String, newQuery: Boolean): List<SearchState> {
        val q = query.trim()
        if (newQuery) {
            return items.flatMap { it.list }
                .distinctBy { it.cacheKey }
                .sortedByDescending { it.popular }
                .take(POPULAR_COUNT)
                .map { SearchState.GameItemState(it) }
        }
        val rows = ArrayList<SearchState>()
        for (group in items) {
            val games = if (q.isEmpty()) group.list else group.list.filter { it.matches(q) }
            if (games.isEmpty()) continue
            rows.add(SearchState.CountryHeaderState(group.country))
            games.mapTo(rows) { SearchState.GameItemState(it) }
        }
        return rows
    }

    // ---------------------------------------------------------------- helpers

    /** POSTs the request (a JSON body of what configure adds) and parses the envelope's data as T. */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend inline fun <reified T> send(
        url: String,
        crossinline configure: RequestBuilder.() -> Unit = {}
    ): T {
        val builder = RequestBuilder(HttpRequest(url, 3)).apply(configure)
        return builder.toAwait(ResponseParser<T>(typeOf<T>().javaType)).await()
    }

    private fun GameItemEntity.matches(query: String): Boolean {
        val q = query.lowercase(Locale.ROOT)
        return title.lowercase(Locale.ROOT).contains(q) || package_name.lowercase(Locale.ROOT).contains(q)
    }

    private fun groupByCountry(games: List<GameItemEntity>): List<GameEntity> =
        games.groupBy { it.country }.map { (country, list) -> GameEntity(country, list.size, list) }

    private fun List<GameItemDto>.toEntities(): List<GameItemEntity> =
        mapIndexed { index, dto -> dto.toEntity(sortIndex = index) }

    /** Runs the call; its data on success, its message (the server's msg for an ApiException) on failure. */
    private inline fun <T> wrap(block: () -> T?): GameRepositoryResult<T> =
        try {
            GameRepositoryResult(true, block(), "")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            GameRepositoryResult(false, null, e.message ?: "")
        }

    private companion object {
        const val PAGE_SIZE = 20
        const val POPULAR_COUNT = 20
    }
}
