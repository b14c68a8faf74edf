package unnamed

/**
 * State of the login screen: loading flags and the current mode (SMS code first).
 */
data class LoginUiState(
    val isLoading: Boolean = false,
    val isSmsLoading: Boolean = false,
    val loginMode: LoginMode = LoginMode.SMS_CODE,
)
