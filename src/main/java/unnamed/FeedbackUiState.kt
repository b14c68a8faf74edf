/*
 * Immutable UI state holding a single loading flag, false by default.
 */
package unnamed

data class FeedbackUiState internal constructor(
    val isLoading: Boolean = false
) {
    override fun toString(): String {
        return "FeedBackUiState(isLoading=" + this.isLoading + ")"
    }
}
