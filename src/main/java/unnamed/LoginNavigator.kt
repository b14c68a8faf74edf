package unnamed

/**
 * Opens the login screen (ui.login.LoginActivity) from the current activity, or from the
 * application context when none is usable.
 */
object LoginNavigator {
    @JvmStatic
    fun startLoginActivity() = unnamed.startLoginActivity()
}
