package unnamed

import com.zalsavex.app.data.entity.BannerEntity

class BannerHomeTransform(
    val banner: BannerEntity?,
    val kind: Int
) : (HomeUiState) -> HomeUiState {
    override fun invoke(current: HomeUiState): HomeUiState =
        when (kind) {
            0 -> current.copy(heroList = banner!!.list, quickGames = banner.game_list)
            1 -> current.copy(bannerLoading = banner == null)
            else -> current.copy(
                heroList = banner!!.list,
                quickGames = banner.game_list,
                bannerLoading = false
            )
        }
}
