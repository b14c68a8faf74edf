/*
 * Keeps the purchase games whose title contains the query, ignoring case. An empty query returns
 * the source list as is. Cancellation is checked before each item.
 */
package unnamed

import com.zalsavex.app.data.entity.PurchaseGame
import kotlinx.coroutines.ensureActive

import kotlin.coroutines.coroutineContext

suspend fun SearchPurchaseGamesCoroutine(
    normalizedQuery: String,
    source: List<PurchaseGame>
): List<PurchaseGame> {
    if (normalizedQuery.isEmpty()) return source
    val context = coroutineContext
    return source.filter {
        context.ensureActive()
        it.title.contains(normalizedQuery, ignoreCase = true)
    }
}
