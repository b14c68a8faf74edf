package unnamed

import com.zalsavex.app.data.entity.BannerItem
import com.zalsavex.app.data.entity.GameItemEntity
import com.zalsavex.app.data.entity.HomeGameItemDto

/** 首页聚合后的 UI 状态 */
data class HomeUiState(
    val banners: List<BannerItem> = emptyList(),
    val homeGames: List<HomeGameItemDto> = emptyList(),
    val localGames: List<GameItemEntity> = emptyList(),
    val isLoading: Boolean = false
)
