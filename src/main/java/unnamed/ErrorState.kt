/*
 * Holds a message resource ID and whether a retry is offered.
 */
package unnamed

data class ErrorState(
    val messageRes: Int,
    val showRetry: Boolean = false,
) : RankedItem {
    override fun toString(): String = "State(messageRes=$messageRes, showRetry=$showRetry)"
}
