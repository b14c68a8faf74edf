package com.zalsavex.app.ui.setting

import unnamed.ServiceEvent

/**
 * One-shot UI events; ShowToast carries text that is already resolved for display.
 */
sealed class UiEvent : ServiceEvent() {
    data class ShowToast(val message: String) : UiEvent()
}
