/*
 * Describes one accelerated package and when it was accelerated; game and locality fields default
 * to null.
 */
package unnamed

data class RecentAcceleration(
    val packageName: String,
    val country: String?,
    val name: String,
    val icon: String?,
    val acceleratedAt: Long,
    val gameRef: String? = null,
    val gamePlatform: String? = null,
    val localityName: String? = null,
)
