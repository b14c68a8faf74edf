/*
 * Immutable holder for a corner radius, blur radius, vertical offset and color.
 */
package unnamed

internal data class GlassContactShadowSpec(
    val cornerRadius: Float,
    val blurRadius: Float,
    val offsetY: Float,
    val color: Int,
)
