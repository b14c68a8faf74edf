/*
 * Models the login screen's inputs as a closed set of actions, which LoginViewModel.dispatch
 * matches exhaustively, so each new subclass needs its own branch there.
 */
package com.zalsavex.app.ui.login

import unnamed.LoginMode

sealed class LoginAction {
    data class SwitchMode(val mode: LoginMode) : LoginAction()
    data class GetVerifyCode(val phone: String) : LoginAction()
    data class LoginWithCode(val phone: String, val code: String) : LoginAction() {
        override fun toString(): String = "LoginAction(phone=$phone, code=$code)"
    }
    data class LoginWithPassword(val phone: String, val password: String) : LoginAction() {
        override fun toString(): String = "PasswordLoginAction(phone=$phone, password=$password)"
    }
}
