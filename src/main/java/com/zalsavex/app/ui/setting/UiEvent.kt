/*
 * One-shot screen events; ShowToast carries the exact text the toast displays.
 */
package com.zalsavex.app.ui.setting

sealed class UiEvent {
    data class ShowToast(val message: String) : UiEvent()
}
