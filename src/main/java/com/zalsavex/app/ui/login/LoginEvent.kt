package com.zalsavex.app.ui.login

import unnamed.ServiceEvent

sealed class LoginEvent : ServiceEvent() {
    /**
     * toString prints "ShowToast" rather than the class name ShowToastEvent.
     */
    data class ShowToastEvent(val message: String) : LoginEvent() {
        override fun toString(): String = "ShowToast(message=$message)"
    }
}
