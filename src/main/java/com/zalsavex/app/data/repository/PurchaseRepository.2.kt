package com.zalsavex.app.data.repository

import com.zalsavex.app.api.exception.ApiException
import com.zalsavex.app.data.entity.PurchaseProduct
import unnamed.AppPrefs

private const val PURCHASE_GAME_PAGE_SIZE = 100

private const val PURCHASE_KEYWORD_LIMIT = 128

/**
 * A country that is null or blank omits both country and locality_name. guid is sent only when
 * positive, because 0 means no logged-in account.
 */
fun purchaseEntryFields(guid: Int, country: String?, cityName: String?): Map<String, Any> = buildMap {
    if (guid > 0) put("guid", guid)
    country?.takeIf { it.isNotBlank() }?.let { put("country", it) }
    // The Korean server does not take a locality
    if (country != null && country.isNotBlank() && country != COUNTRY_SOUTH_KOREA) {
        cityName?.takeIf { it.isNotBlank() }?.let { put("locality_name", it) }
    }
}

fun purchaseGameFields(
    guid: Int,
    product: PurchaseProduct,
    page: Int,
    keyword: String? = null,
): Map<String, Any> = buildMap {
    put("guid", guid)
    put("country", product.countryName)
    put("game_platform", "app")
    // locality_name is sent only for countries in COUNTRIES_WITH_CITY. Every other country,
    // including COUNTRY_SOUTH_KOREA, leaves it out.
    if (product.countryName in COUNTRIES_WITH_CITY) {
        put("locality_name", product.cityName)
    }
    put("page", page)
    put("page_size", PURCHASE_GAME_PAGE_SIZE)
    // A blank keyword is dropped rather than rejected. A trimmed keyword longer than 128
    // characters makes require throw IllegalArgumentException.
    keyword?.trim()?.takeIf { it.isNotEmpty() }?.let {
        require(it.length <= PURCHASE_KEYWORD_LIMIT)
        put("keyword", it)
    }
}

fun leaderDetailFields(guid: Int, teamCode: String, page: Int): Map<String, Any> = mapOf(
    "guid" to guid,
    "team_code" to teamCode,
    "game_platform" to "app",
    "page" to page,
    "page_size" to PURCHASE_GAME_PAGE_SIZE,
)

/**
 * Returns 0 when logged out or when userId is not numeric, so 0 stands for no account.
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
 * A request made with guid 0 passes this check while logged out.
 */
fun checkPurchaseAccount(requestGuid: Int) {
    if (requestGuid != currentPurchaseGuid()) {
        throw ApiException(0, "unauthorized")
    }
}

private const val COUNTRY_SOUTH_KOREA = "\u97e9\u670d"
private val COUNTRIES_WITH_CITY = setOf("\u6e2f\u6fb3\u53f0\u670d", "\u56fd\u9645\u670d")
