/*
 * Holds a text style with an optional color and flags for bold, italic and underline.
 */
package unnamed

data class TextStyle(
    val color: Int?,
    val bold: Boolean,
    val italic: Boolean,
    val underline: Boolean,
)
