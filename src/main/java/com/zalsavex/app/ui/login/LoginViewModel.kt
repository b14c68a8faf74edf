/*
 * Turns login actions into state updates and one-shot events: dispatch routes each action,
 * validation rejects bad input with a toast before any request, and valid input launches a
 * repository call. Each call sets isLoading, clears it on a response or an ordinary failure, then
 * emits CodeSent or LoginSuccess on SUCCESS, otherwise a toast.
 */
package com.zalsavex.app.ui.login

import com.zalsavex.app.R
import com.zalsavex.app.data.repository.UserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import unnamed.BaseViewModel
import unnamed.StartCountDownEffect as CodeSent
import unnamed.NavigateToMainEffect as LoginSuccess
import unnamed.LoginUiState
import unnamed.ResourceStrings

class LoginViewModel(val repository: UserRepository) : BaseViewModel<LoginUiState>() {
    /**
     * Supplies the initial state, whose defaults hold until a dispatched action copies in new
     * values.
     */
    override fun createUiState(): LoginUiState {
        return LoginUiState()
    }

    /**
     * Runs on the caller's thread; only the three request paths launch coroutines, while
     * SwitchMode just copies the mode into state.
     */
    fun dispatch(action: LoginAction) {
        when (action) {
            is LoginAction.SwitchMode -> updateState { it.copy(loginMode = action.mode) }
            is LoginAction.GetVerifyCode -> getVerifyCode(action.phone)
            is LoginAction.LoginWithCode -> loginWithCode(action.phone, action.code)
            is LoginAction.LoginWithPassword -> loginWithPassword(action.phone, action.password)
        }
    }

    private fun getVerifyCode(phone: String) {
        // Requires exactly 11 digits starting with 1 across the whole string, e.g. 13800000000
        // passes while 23800000000 or a 10-digit number fails.
        if (!phone.matches("^[1]\\d{10}$".toRegex())) {
            emitEvent(LoginEffect.ShowToast(ResourceStrings.getString(R.string.tv_enter_phone_hint_error, null)))
            return
        }
        launch {
            updateState { it.copy(isLoading = true) }
            try {
                val response = repository.sendSms(phone, "login")
                // Cleared before branching so both success and error responses end the loading
                // state.
                updateState { it.copy(isLoading = false) }
                if (response.code == SUCCESS) {
                    // The countdown effect is emitted before the toast, so collectors receive it
                    // first.
                    emitEvent(CodeSent)
                    emitEvent(LoginEffect.ShowToast(ResourceStrings.getString(R.string.tv_sms_sent, null)))
                } else {
                    emitEvent(LoginEffect.ShowToast(response.msg))
                }
            } catch (e: Exception) {
                // Rethrown so cancellation propagates instead of being shown as a network error
                // toast.
                if (e is CancellationException) throw e
                updateState { it.copy(isLoading = false) }
                // The generic network message is used only when the exception has no message of
                // its own.
                emitEvent(LoginEffect.ShowToast(e.message ?: ResourceStrings.getString(R.string.tv_network_exception, null)))
            }
        }
    }

    private fun loginWithCode(phone: String, code: String) {
        if (!phone.matches("^[1]\\d{10}$".toRegex())) {
            emitEvent(LoginEffect.ShowToast(ResourceStrings.getString(R.string.tv_enter_phone_hint_error, null)))
            return
        }
        // Only length is checked: 1234 passes, 123 fails, and the characters themselves aren't
        // validated here.
        if (code.length < 4) {
            emitEvent(LoginEffect.ShowToast(ResourceStrings.getString(R.string.tv_enter_code_error, null)))
            return
        }
        launch {
            updateState { it.copy(isLoading = true) }
            try {
                val response = repository.login(phone, code)
                updateState { it.copy(isLoading = false) }
                if (response.code == SUCCESS) {
                    // A successful code login emits LoginSuccess with no toast, unlike the SMS
                    // path.
                    emitEvent(LoginSuccess)
                } else {
                    emitEvent(LoginEffect.ShowToast(response.msg))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                updateState { it.copy(isLoading = false) }
                emitEvent(LoginEffect.ShowToast(e.message ?: ResourceStrings.getString(R.string.tv_network_exception, null)))
            }
        }
    }

    private fun loginWithPassword(phone: String, password: String) {
        if (!phone.matches("^[1]\\d{10}$".toRegex())) {
            emitEvent(LoginEffect.ShowToast(ResourceStrings.getString(R.string.tv_enter_phone_hint_error, null)))
            return
        }
        // Passwords need at least 6 characters, so 12345 is rejected before any request.
        if (password.length < 6) {
            emitEvent(LoginEffect.ShowToast(ResourceStrings.getString(R.string.tv_enter_password_error, null)))
            return
        }
        launch {
            updateState { it.copy(isLoading = true) }
            try {
                val response = repository.loginWithPassword(phone, password)
                updateState { it.copy(isLoading = false) }
                if (response.code == SUCCESS) {
                    emitEvent(LoginSuccess)
                } else {
                    emitEvent(LoginEffect.ShowToast(response.msg))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                updateState { it.copy(isLoading = false) }
                emitEvent(LoginEffect.ShowToast(e.message ?: ResourceStrings.getString(R.string.tv_network_exception, null)))
            }
        }
    }
}
