/*
 * One bottom-nav entry whose content description defaults to its title.
 */
package unnamed

data class GlassBottomNavItem(
    val id: Int,
    val iconRes: Int,
    val title: CharSequence,
    val contentDescription: CharSequence = title
)
