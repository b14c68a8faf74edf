/*
 * Pairs a rank label with an optional country value.
 */
package unnamed

data class GameRankCategory(
    val country: String?,
    val label: String
)
