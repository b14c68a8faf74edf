/*
 * Wraps a list of game items as a single RankedItem value.
 */
package unnamed

import com.zalsavex.app.data.entity.GameItemEntity

data class CnPages(
    /**
     * 游戏列表
     */
    val games: List<GameItemEntity>,
) : RankedItem
