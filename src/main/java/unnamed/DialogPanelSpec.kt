/*
 * Immutable size, gravity and x/y offset values that describe where a dialog panel is placed.
 */
package unnamed

data class DialogPanelSpec(
    val width: Int,
    val height: Int,
    val gravity: Int,
    val x: Int,
    val y: Int,
)
