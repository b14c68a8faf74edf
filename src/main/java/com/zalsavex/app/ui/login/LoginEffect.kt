package com.zalsavex.app.ui.login

/**
 * One-shot effects LoginViewModel emits for the login screen (the toast here; the countdown and
 * navigation objects in unnamed).
 */
abstract class LoginEffect {
    data class ShowToast(val message: String) : LoginEffect()
}
