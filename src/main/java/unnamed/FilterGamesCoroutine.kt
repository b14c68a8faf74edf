package unnamed

import com.zalsavex.app.data.entity.PurchaseGame
import com.zalsavex.app.databinding.DialogGroupGameSelectBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterGamesCoroutine(
    private val query: String,
    private val dialog: GroupGameSelectDialog,
    private val revision: Int,
    private val binding: DialogGroupGameSelectBinding,
) {
    suspend operator fun invoke() {
        val normalized = query.trim()
        @Suppress("UNCHECKED_CAST")
        val games = dialog.games as List<PurchaseGame>
        // The trimmed query and game list are captured before filtering moves off the main thread,
        // so this pass filters a fixed snapshot.
        val filtered = withContext(Dispatchers.Default) {
            filterMyPurchasedGames(normalized, games)
        }
        // Drop results from a stale query or a replaced view.
        if (revision != dialog.requestId || binding != dialog.binding) return
        dialog.getGameAdapter().submitFilteredGames(filtered)
        ViewUtils2.visibleGone(binding.tvEmptyGames, filtered.isEmpty())
        binding.rvGameList.visibility = if (filtered.isEmpty()) {
            android.view.View.GONE
        } else {
            android.view.View.VISIBLE
        }
    }
}

/**
 * The games whose title or package name contains the query, ignoring case; a blank query keeps them
 * all.
 */
private fun filterMyPurchasedGames(query: String, games: List<PurchaseGame>): List<PurchaseGame> {
    if (query.isBlank()) return games
    return games.filter {
        it.title.contains(query, ignoreCase = true) || it.packageName.contains(query, ignoreCase = true)
    }
}
