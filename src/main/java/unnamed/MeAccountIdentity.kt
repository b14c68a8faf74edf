/*
 * Holds whether an account is logged in together with its user id, which may be null.
 */
package unnamed

internal data class MeAccountIdentity(
    val isLoggedIn: Boolean,
    val userId: String?,
)
