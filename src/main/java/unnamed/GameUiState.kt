package unnamed

import com.zalsavex.app.data.entity.FeaturedPageData
import com.zalsavex.app.data.entity.GameItemEntity

/**
 * 游戏页 UI 状态
 */
data class GameUiState(
    // Tab 列表
    val tabs: List<String> = emptyList(),
    // 国家/地区 Tab
    val countryTabs: String? = null,
    // 热门游戏
    val hotGames: List<GameItemEntity> = emptyList(),
    // 是否正在加载热门游戏
    val isLoading: Boolean = false,
    // Featured 页数据
    val featuredPage: FeaturedPageData? = null,
    // Featured 数据是否正在加载
    val isFeaturedLoading: Boolean = false,
    // Featured 数据加载失败
    val isFeaturedError: Boolean = false,
    // 内容区页签
    val contentTab: Int = 0,
    // 排行榜当前选中地区
    val selectedRankCountry: String? = null,
    // 排行榜区域游戏
    val rankGames: List<GameItemEntity> = emptyList()
)
