/*
 * Reducer that applies a banner result to HomeUiState, with kind choosing which fields change.
 */
package unnamed

import com.zalsavex.app.data.entity.BannerEntity

class BannerHomeTransform(
    val banner: BannerEntity?,
    val kind: Int
) : (HomeUiState) -> HomeUiState {
    override fun invoke(current: HomeUiState): HomeUiState =
        when (kind) {
            // Every kind except 1 needs a non-null banner, or the `!!` throws
            // NullPointerException.
            0 -> current.copy(banners = banner!!.list, homeGames = banner.game_list)
            1 -> current.copy(isLoading = banner == null)
            else -> current.copy(
                banners = banner!!.list,
                homeGames = banner.game_list,
                isLoading = false
            )
        }
}
