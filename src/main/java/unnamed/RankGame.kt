/*
 * Pairs a game entity with an optional rank as a RankedItem.
 */
package unnamed

import com.zalsavex.app.data.entity.GameItemEntity

data class RankGame(val game: GameItemEntity, val rank: Int?) : RankedItem
