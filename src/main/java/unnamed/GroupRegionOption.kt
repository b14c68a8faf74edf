/*
 * Pairs a region key with the label shown for it.
 */
package unnamed

data class GroupRegionOption(
    val key: String,
    val label: String,
)
