/*
 * Action type that FeedbackViewModel.dispatch handles, carrying raw, untrimmed feedback text.
 */
package com.zalsavex.app.ui.setting

sealed class FeedbackAction {
    data class Submit(val title: String, val content: String) : FeedbackAction()
}
