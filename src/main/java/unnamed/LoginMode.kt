package unnamed

/**
 * The login screen's two modes: SMS verification code or password.
 */
enum class LoginMode {
    SMS_CODE,
    PASSWORD
}
