package com.zalsavex.app.ui.login

import unnamed.ServiceEvent

/**
 * Extends ServiceEvent so emitEvent in LoginViewModel can deliver it.
 */
sealed class LoginEffect : ServiceEvent() {
    data class ShowToast(val message: String) : LoginEffect()
}
