/*
 * RankedItem that groups a list of games with a GameMoreKind value.
 */
package unnamed

import com.zalsavex.app.data.entity.GameItemEntity

internal data class GameLane(
    val games: List<GameItemEntity>,
    val more: GameMoreKind,
) : RankedItem {
    override fun toString(): String = "Lane(games=$games, more=$more)"
}
