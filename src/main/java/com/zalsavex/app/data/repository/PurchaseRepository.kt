/*
 * Wraps the group-purchase HTTP endpoints in suspend calls that run on the IO dispatcher and turn
 * I/O and parse failures into BaseResponse or Result values, while coroutine cancellation is
 * rethrown. Each call builds a RequestBuilder from a field map made by the top-level helpers,
 * sends it through awaitResponse, and normalizes or cleans the parsed body. The logged-in user id
 * in AppPrefs is shared state. currentPurchaseGuid reads it, and checkPurchaseAccount compares it
 * with the id a request was started for, before and after network steps, so no result is reported
 * for an account that changed mid-call. The two list calls fetch results 100 at a time and merge
 * the pages.
 */
package com.zalsavex.app.data.repository

import com.zalsavex.app.api.BaseResponse
import com.zalsavex.app.api.exception.ApiException
import com.zalsavex.app.api.rxhttp.ResponseParser
import com.zalsavex.app.data.entity.PintuanGroupDetailResponse
import com.zalsavex.app.data.entity.PintuanGroupGame
import com.zalsavex.app.data.entity.PurchaseEntryResponse
import com.zalsavex.app.data.entity.PurchaseGame
import com.zalsavex.app.data.entity.PurchaseGamesResponse
import com.zalsavex.app.data.entity.PurchaseMatchPreview
import com.zalsavex.app.data.entity.PurchaseProduct
import com.zalsavex.app.data.entity.PurchaseQuote
import com.zalsavex.app.data.entity.normalized
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppPrefs
import rxhttp.wrapper.parse.Parser
import unnamed.RequestBuilder
import com.google.gson.JsonParseException
import unnamed.HttpRequest as RequestParam
import unnamed.WrappedResponse
import unnamed.WrappedResponseParser as WrappingParser
import unnamed.requireLoggedInGuid
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Holds no state of its own; each call reads the account from AppPrefs again.
 */
class PurchaseRepository {
    /**
     * Picks one of three endpoints: the leader entry when leader is set, the purchase entry for a
     * positive guid, and the preview entry when guid is 0 or less. The guid default is evaluated
     * when the call is made, before the switch to the IO dispatcher.
     */
    suspend fun fetchPurchaseEntry(
        country: String? = null,
        locality: String? = null,
        guid: Int = currentPurchaseGuid(),
        leader: Boolean = false
    ): BaseResponse<PurchaseEntryResponse> = withContext(Dispatchers.IO) {
        try {
            // Fails at once if the user changed between the caller reading guid and this point.
            checkPurchaseAccount(guid)
            // A leader entry needs an account; for example, guid 0 with leader true returns code 0
            // with the unauthorized message, and no request is sent.
            if (leader && guid <= 0) return@withContext BaseResponse(0, ERROR_UNAUTHORIZED, EMPTY_ENTRY)
            val url = when {
                leader -> "https://api.example/api/v2/pintuan/leader/entry"
                guid > 0 -> "https://api.example/api/v2/pintuan/purchase/entry"
                else -> "https://api.example/api/v2/pintuan/purchase/entry/preview"
            }
            val fields = purchaseEntryFields(guid, country, locality)
            val request = RequestBuilder(RequestParam(url, 3))
            request.addAll(fields)
            val response = request.awaitResponse<PurchaseEntryResponse>()
            // Checked again after the await, so a reply fetched for an account that logged out or
            // switched in the meantime is not returned.
            checkPurchaseAccount(guid)
            BaseResponse(1, "", response.normalized())
        } catch (error: CancellationException) {
            // Rethrown so that cancelling the coroutine does not turn into an error response.
            throw error
        } catch (error: IOException) {
            // Only I/O failures keep their message; a JsonParseException yields an empty one.
            BaseResponse(0, error.message ?: "", EMPTY_ENTRY)
        } catch (error: JsonParseException) {
            BaseResponse(0, "", EMPTY_ENTRY)
        }
    }

    /**
     * Exactly one identifier must remain after cleaning: a trimmed non-empty teamCode, or a
     * positive teamId or orderId. For example, teamId 0 with a blank teamCode leaves none, and
     * teamId 5 with orderId 7 leaves two; both return the bad request message without sending a
     * request.
     */
    suspend fun fetchGroupDetail(
        teamId: Long? = null,
        teamCode: String? = null,
        orderId: Long? = null
    ): BaseResponse<PintuanGroupDetailResponse> = withContext(Dispatchers.IO) {
        // Returns unauthorized before any validation when requireLoggedInGuid yields null.
        val guid = requireLoggedInGuid()
            ?: return@withContext BaseResponse(0, ERROR_UNAUTHORIZED, EMPTY_DETAIL)
        val normalizedTeamCode = teamCode?.trim()?.ifEmpty { null }
        val normalizedTeamId = teamId?.takeIf { it > 0 }
        val normalizedOrderId = orderId?.takeIf { it > 0 }
        if (listOfNotNull(normalizedTeamId, normalizedTeamCode, normalizedOrderId).size != 1) {
            return@withContext BaseResponse(0, ERROR_BAD_REQUEST, EMPTY_DETAIL)
        }
        try {
            val request = RequestBuilder(RequestParam("https://api.example/api/pintuan/group/detail", 3))
            RequestBuilder.add(request, "guid", guid)
            normalizedTeamId?.let { RequestBuilder.add(request, "team_id", it) }
            normalizedTeamCode?.let { RequestBuilder.add(request, "team_code", it) }
            normalizedOrderId?.let { RequestBuilder.add(request, "order_id", it) }
            val response = request.awaitResponse<PintuanGroupDetailResponse>()
                .normalized()
            BaseResponse(1, "", response)
        } catch (error: CancellationException) {
            throw error
        } catch (error: ApiException) {
            // An API error keeps its code and message, and also its data when that data is a group
            // detail.
            BaseResponse(error.code, error.message.orEmpty(), error.data as? PintuanGroupDetailResponse ?: EMPTY_DETAIL)
        } catch (error: IOException) {
            BaseResponse(0, error.message.orEmpty(), EMPTY_DETAIL)
        } catch (error: JsonParseException) {
            BaseResponse(0, "", EMPTY_DETAIL)
        }
    }

    /**
     * Fetches the team's games page by page and returns the last page's detail with the games of
     * all pages merged. With a total of 250 and pages of 100, pages 1 to 3 give 100, 200 and 250
     * games, and the loop stops because 250 is not below 250. An empty page, or going past page
     * 10,000, also ends it.
     */
    suspend fun fetchLeaderDetail(code: String, guid: Int): BaseResponse<PintuanGroupDetailResponse> = withContext(Dispatchers.IO) {
        try {
            val games = mutableListOf<PintuanGroupGame>()
            var page = 1
            var detail = PintuanGroupDetailResponse()
            do {
                // The account is checked again before each page, so a switch partway through
                // aborts the whole call.
                checkPurchaseAccount(guid)
                val request = RequestBuilder(RequestParam("https://api.example/api/v2/pintuan/leader/team/detail", 3))
                request.addAll(leaderDetailFields(guid, code, page))
                detail = request.awaitResponse<PintuanGroupDetailResponse>()
                    .normalized()
                games += detail.games
                page += 1
            } while (detail.games.isNotEmpty() && games.size < detail.total && page <= MAX_PAGE)
            checkPurchaseAccount(guid)
            // Duplicates across pages are dropped by platform and game reference, and the first
            // one seen is kept.
            BaseResponse(1, "", detail.copy(games = games.distinctBy { it.gamePlatform to it.gameRef }))
        } catch (error: CancellationException) {
            throw error
        } catch (error: ApiException) {
            BaseResponse(error.code, error.message.orEmpty(), error.data as? PintuanGroupDetailResponse ?: EMPTY_DETAIL)
        } catch (error: IOException) {
            BaseResponse(0, error.message.orEmpty(), EMPTY_DETAIL)
        } catch (error: JsonParseException) {
            BaseResponse(0, "", EMPTY_DETAIL)
        }
    }

    suspend fun fetchQuote(fields: Map<String, Any>, guid: Int): Result<PurchaseQuote> = withContext(Dispatchers.IO) {
        try {
            // A guid of 0 or less raises IllegalArgumentException, which is returned as a failure
            // rather than thrown.
            require(guid > 0)
            checkPurchaseAccount(guid)
            val request = RequestBuilder(RequestParam("https://api.example/api/v2/pintuan/quote", 3))
            request.addAll(fields)
            // guid is added after the caller's fields.
            RequestBuilder.add(request, "guid", guid)
            request.awaitResponse<PurchaseQuote>()
                .also { checkPurchaseAccount(guid) }
                .let(Result.Companion::success)
        } catch (error: CancellationException) {
            throw error
        } catch (error: IOException) {
            Result.failure(error)
        } catch (error: JsonParseException) {
            // JsonParseException is wrapped so callers only see IOException or
            // IllegalArgumentException failures.
            Result.failure(IOException(null, error))
        } catch (error: IllegalArgumentException) {
            Result.failure(error)
        }
    }

    /**
     * Same flow as fetchQuote but without the positive-guid check, so guid 0 passes
     * checkPurchaseAccount whenever currentPurchaseGuid also returns 0.
     */
    suspend fun previewGroup(fields: Map<String, Any>, guid: Int): Result<PurchaseMatchPreview> =
        withContext(Dispatchers.IO) {
            try {
                checkPurchaseAccount(guid)
                val request = RequestBuilder(RequestParam("https://api.example/api/v2/pintuan/group/match/preview", 3))
                request.addAll(fields)
                RequestBuilder.add(request, "guid", guid)
                request.awaitResponse<PurchaseMatchPreview>()
                    .also { checkPurchaseAccount(guid) }
                    .let(Result.Companion::success)
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                Result.failure(error)
            } catch (error: JsonParseException) {
                Result.failure(IOException(null, error))
            } catch (error: IllegalArgumentException) {
                Result.failure(error)
            }
        }

    /**
     * Collects games page by page, fills null string fields with empty strings and marks every
     * game selected. It then keeps only app games with a non-blank reference and removes
     * duplicates by identity.
     */
    suspend fun fetchGames(product: PurchaseProduct, guid: Int, keyword: String? = null): Result<List<PurchaseGame>> =
        withContext(Dispatchers.IO) {
            try {
                val games = mutableListOf<PurchaseGame>()
                var page = 1
                // The loop runs while the last page was non-empty, fewer than the reported total
                // have been gathered and the page number stays within MAX_PAGE.
                do {
                    checkPurchaseAccount(guid)
                    val request = RequestBuilder(RequestParam("https://api.example/api/v2/pintuan/games", 3))
                    request.addAll(
                        purchaseGameFields(
                            guid = guid,
                            product = product,
                            page = page,
                            keyword = keyword
                        )
                    )
                    val response = request.awaitResponse<PurchaseGamesResponse>()
                    // A null list counts as an empty page, which ends the loop.
                    val items = response.list ?: emptyList()
                    games += items.filterNotNull().map { game ->
                        game.copy(
                            gameRef = game.gameRef.orEmpty(),
                            gamePlatform = game.gamePlatform.orEmpty(),
                            title = game.title.orEmpty(),
                            packageName = game.packageName.orEmpty(),
                            icon = game.icon.orEmpty(),
                            country = game.country.orEmpty(),
                            localityName = game.localityName.orEmpty(),
                            selected = true
                        )
                    }
                    page += 1
                } while (items.isNotEmpty() && games.size < response.total && page <= MAX_PAGE)
                checkPurchaseAccount(guid)
                // The platform test runs after the null-to-empty mapping, so a game whose platform
                // was null is dropped here.
                Result.success(
                    games
                        .filter { !it.gameRef.isNullOrBlank() && it.gamePlatform == "app" }
                        .distinctBy { it.identity }
                )
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                Result.failure(error)
            } catch (error: JsonParseException) {
                Result.failure(IOException(null, error))
            } catch (error: IllegalArgumentException) {
                // Also catches a keyword longer than 128 characters, which purchaseGameFields
                // rejects.
                Result.failure(error)
            }
        }

    companion object {
        /**
         * Shared placeholder bodies returned with failure codes, so failure results still carry
         * non-null data.
         */
        private val EMPTY_ENTRY = PurchaseEntryResponse()
        private val EMPTY_DETAIL = PintuanGroupDetailResponse()
        private const val ERROR_BAD_REQUEST = "bad request"
        private const val ERROR_UNAUTHORIZED = "unauthorized"
        /**
         * Caps each paging loop at 10,000 requests, whatever total the server reports.
         */
        private const val MAX_PAGE = 10_000
    }
}

/**
 * Parses the response into T by its runtime Java type. When T is WrappedResponse<X>, for example
 * WrappedResponse<PurchaseQuote>, ResponseParser parses the body as PurchaseQuote and
 * WrappingParser wraps the result; any other T is parsed directly.
 */
@OptIn(ExperimentalStdlibApi::class)
private suspend inline fun <reified T> RequestBuilder.awaitResponse(): T {
    param.prepare()
    val type: Type = typeOf<T>().javaType
    // A WrappedResponse<X> target is parsed as X and then wrapped
    val actualType: Type = (type as? ParameterizedType)
        ?.takeIf { it.rawType == WrappedResponse::class.java }
        ?.actualTypeArguments
        ?.get(0)
        ?: type
    var parser: Parser<*> = ResponseParser<T>(actualType)
    // The two types differ only when the WrappedResponse branch was taken.
    if (actualType != type) {
        parser = WrappingParser(parser)
    }
    // The parser is typed as Parser<*> here, so the cast to T is unchecked.
    @Suppress("UNCHECKED_CAST")
    return toAwait(parser as Parser<T>).await()
}

/**
 * Page size sent by both paging helpers.
 */
private const val PURCHASE_GAME_PAGE_SIZE = 100

private const val PURCHASE_KEYWORD_LIMIT = 128

/**
 * Leaves out guid when it is 0 or below, so the preview endpoint is called without one. For guid
 * 0, a non-blank country other than COUNTRY_SOUTH_KOREA and a non-blank city, the map holds only
 * country and locality_name.
 */
fun purchaseEntryFields(guid: Int, country: String?, cityName: String?): Map<String, Any> = buildMap {
    if (guid > 0) put("guid", guid)
    country?.takeIf { it.isNotBlank() }?.let { put("country", it) }
    // The Korean server does not take a locality
    if (country != null && country.isNotBlank() && country != COUNTRY_SOUTH_KOREA) {
        cityName?.takeIf { it.isNotBlank() }?.let { put("locality_name", it) }
    }
}

/**
 * Always sends guid, country, platform app, page and page size. locality_name is added only for
 * countries in COUNTRIES_WITH_CITY. The keyword is trimmed and left out when empty, and it must be
 * at most 128 characters or require throws IllegalArgumentException.
 */
fun purchaseGameFields(
    guid: Int,
    product: PurchaseProduct,
    page: Int,
    keyword: String? = null,
): Map<String, Any> = buildMap {
    put("guid", guid)
    put("country", product.countryName)
    put("game_platform", "app")
    if (product.countryName in COUNTRIES_WITH_CITY) {
        put("locality_name", product.cityName)
    }
    put("page", page)
    put("page_size", PURCHASE_GAME_PAGE_SIZE)
    keyword?.trim()?.takeIf { it.isNotEmpty() }?.let {
        require(it.length <= PURCHASE_KEYWORD_LIMIT)
        put("keyword", it)
    }
}

/**
 * Fixed field set for one page of a leader team detail, always for the app platform.
 */
fun leaderDetailFields(guid: Int, teamCode: String, page: Int): Map<String, Any> = mapOf(
    "guid" to guid,
    "team_code" to teamCode,
    "game_platform" to "app",
    "page" to page,
    "page_size" to PURCHASE_GAME_PAGE_SIZE,
)

/**
 * Returns 0 when no one is logged in or when the stored id is not an integer, so 0 stands for no
 * account.
 */
fun currentPurchaseGuid(): Int {
    if (AppPrefs.isLogin()) {
        val userId = AppPrefs.userId.toIntOrNull()
        if (userId != null) {
            return userId
        }
    }
    return 0
}

/**
 * Compares against the account as read at this moment, so calling it before and after a request
 * detects a logout or switch in between.
 */
fun checkPurchaseAccount(requestGuid: Int) {
    if (requestGuid != currentPurchaseGuid()) {
        throw ApiException(0, "unauthorized")
    }
}

/**
 * A country equal to this value never gets locality_name from purchaseEntryFields.
 */
private const val COUNTRY_SOUTH_KOREA = "\u97e9\u670d"
/**
 * Only these countries get locality_name in game list requests.
 */
private val COUNTRIES_WITH_CITY = setOf("\u6e2f\u6fb3\u53f0\u670d", "\u56fd\u9645\u670d")
