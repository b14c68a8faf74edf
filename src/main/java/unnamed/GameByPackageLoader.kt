/*
 * Fetches one game by package name through the view model's repository and passes it, or null, to
 * onResult.
 */
package unnamed

import com.zalsavex.app.data.entity.GameItemEntity

internal class GameByPackageLoader(
    private val viewModel: GameListViewModel,
    private val packageName: String,
    private val onResult: (GameItemEntity?) -> Unit,
) {
    suspend fun load() {
        onResult(viewModel.repository.getGameByPackage(packageName))
    }
}
