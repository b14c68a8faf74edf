/*
 * Holds two separate loading flags, general and SMS, both false by default.
 */
package unnamed

data class RegisterUiState(
    val isLoading: Boolean = false,
    val isSmsLoading: Boolean = false,
)
