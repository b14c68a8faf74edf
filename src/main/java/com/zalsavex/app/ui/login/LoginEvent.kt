/*
 * Carries a toast message as a login event with custom toString.
 */
package com.zalsavex.app.ui.login

abstract class LoginEvent {
    data class ShowToastEvent(val message: String) : LoginEvent() {
        override fun toString(): String = "ShowToast(message=$message)"
    }
}
