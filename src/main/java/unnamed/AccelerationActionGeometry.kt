/*
 * Bundles three float layout values for one action: an icon left edge, a vertical center and a
 * text x-translation.
 */
package unnamed

internal data class AccelerationActionGeometry(
    val iconLeft: Float,
    val centerY: Float,
    val textTranslationX: Float
)
