/*
 * Groups three callbacks taking an Int offset, a Float motion value and an Int available height.
 */
package unnamed

data class DialogImeCallbacks(
    val offset: (Int) -> Unit,
    val motion: (Float) -> Unit,
    val availableHeight: (Int) -> Unit,
)
