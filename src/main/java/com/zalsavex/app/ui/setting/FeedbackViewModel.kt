/*
 * Checks a feedback submission and sends it through UserRepository, reporting every outcome as a
 * toast event. dispatch runs three checks in a fixed order: blank title, then blank content, then
 * content longer than 300 characters. The first failing check emits its toast and returns before
 * any coroutine starts. Once the checks pass, a coroutine sets isLoading, sends the trimmed text
 * and clears isLoading. It then emits either a success toast plus FeedbackSubmitSuccess or the
 * server's msg. Any non-cancellation exception clears isLoading and shows its message, or a
 * network-error string when the message is null.
 */
package com.zalsavex.app.ui.setting

import android.content.Context
import com.zalsavex.app.R
import com.zalsavex.app.data.repository.UserRepository
import kotlinx.coroutines.CancellationException
import unnamed.BaseViewModel
import unnamed.FeedbackSubmitSuccess
import unnamed.FeedbackUiState
import unnamed.ResourceStrings
import unnamed.ServiceEvent

class FeedbackViewModel(
    private val userRepository: UserRepository,
    private val context: Context
) : BaseViewModel<FeedbackUiState>() {

    companion object {
    }

    override fun createUiState(): FeedbackUiState = FeedbackUiState()

    fun dispatch(action: FeedbackAction) {
        when (action) {
            is FeedbackAction.Submit -> {
                val title = action.title
                val content = action.content
                if (title.isBlank()) {
                    emitEvent(UiEvent.ShowToast(ResourceStrings.getString(R.string.tv_feedback_title_hint, null)))
                    return
                }
                if (content.isBlank()) {
                    emitEvent(UiEvent.ShowToast(ResourceStrings.getString(R.string.tv_feedback_content_error, null)))
                    return
                }
                // The length is measured before trimming. For example, 290 characters plus 20
                // trailing spaces gives 310, which is rejected even though 290 characters would be
                // sent.
                if (content.length > 300) {
                    emitEvent(
                        UiEvent.ShowToast(
                            context.resources.getQuantityString(
                                R.plurals.tv_feedback_content_length_error,
                                300,
                                300
                            )
                        )
                    )
                    return
                }

                // isLoading is reset on both the response and exception paths, so the UI cannot
                // stay stuck submitting.
                launch {
                    updateState { copy(isLoading = true) }
                    try {
                        val response = userRepository.submitFeedback(
                            title = title.trim().toString(),
                            content = content.trim().toString()
                        )
                        updateState { copy(isLoading = false) }
                        // Any other code counts as a failure, and the server's msg is shown as the
                        // toast text.
                        if (response.code == SUCCESS) {
                            emitEvent(UiEvent.ShowToast(ResourceStrings.getString(R.string.tv_feedback_success, null)))
                            emitEvent(FeedbackSubmitSuccess)
                        } else {
                            emitEvent(UiEvent.ShowToast(response.msg))
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown so the coroutine stops normally, instead of
                        // being reported to the user as a failed submission.
                        if (e is CancellationException) throw e
                        updateState { copy(isLoading = false) }
                        emitEvent(
                            UiEvent.ShowToast(
                                e.message ?: ResourceStrings.getString(R.string.tv_network_exception, null)
                            )
                        )
                    }
                }
            }
        }
    }
}
