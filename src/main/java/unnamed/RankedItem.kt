package unnamed

/**
 * A row of the game tab's lists (GameAdapter): Section, GameLane, EditorBanners, CnPages, RankGame
 * or ErrorState.
 */
interface RankedItem
