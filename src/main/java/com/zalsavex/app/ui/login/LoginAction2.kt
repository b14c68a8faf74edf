/*
 * Actions a screen sends to its view model: request an SMS code, or submit the registration form.
 */
package com.zalsavex.app.ui.login

sealed class LoginAction2 {
    data class GetVerifyCode(val phone: String) : LoginAction2()
    data class RegisterAction(
        val phone: String,
        val code: String,
        val password: String,
        val passwordConfirm: String,
        val verifyCode: String
    ) : LoginAction2()
}
