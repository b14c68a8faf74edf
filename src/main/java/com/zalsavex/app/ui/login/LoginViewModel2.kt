/*
 * Turns LoginAction2 values into registration work, with dispatch routing each action to a handler
 * that checks input locally and stops at the first failure with a toast. Valid input starts a
 * coroutine that sets isLoading, calls UserRepository, clears isLoading, then emits the success
 * event or a toast with the server message. Thrown errors other than cancellation also clear
 * isLoading and show a toast.
 */
package com.zalsavex.app.ui.login

import com.zalsavex.app.R
import com.zalsavex.app.data.repository.UserRepository
import java.util.Objects
import kotlinx.coroutines.CancellationException
import unnamed.BaseViewModel
import unnamed.StartCountDownEvent as LoginSuccess
import unnamed.NavigateToMainEvent as RegisterSuccess
import unnamed.RegisterUiState
import unnamed.ResourceStrings

class LoginViewModel2(
    private val repository: UserRepository
) : BaseViewModel<RegisterUiState>() {

    override fun createUiState(): RegisterUiState = RegisterUiState()

    /**
     * A new LoginAction2 subclass needs its own branch here to reach a handler.
     */
    fun dispatch(action: LoginAction2) {
        when (action) {
            is LoginAction2.GetVerifyCode -> getCode(action.phone)
            is LoginAction2.RegisterAction -> register(action)
        }
    }

    private fun getCode(phone: String) {
        // Accepts exactly 11 digits starting with 1: "13800000000" passes, while "1380000000" (10
        // digits) or "23800000000" fail, and no request is sent.
        if (!phone.matches(Regex("^[1]\\d{10}$"))) {
            emitEvent(LoginEvent.ShowToastEvent(Objects.requireNonNull(ResourceStrings.getString(R.string.tv_enter_phone_hint_error, null))))
            return
        }
        launch {
            updateState { copy(isLoading = true) }
            try {
                val result = repository.sendSms(phone, "register")
                // isLoading is cleared before the result code is checked, so it resets on both
                // server success and server rejection.
                updateState { copy(isLoading = false) }
                if (result.code == SUCCESS) {
                    emitEvent(LoginSuccess)
                    emitEvent(LoginEvent.ShowToastEvent(Objects.requireNonNull(ResourceStrings.getString(R.string.tv_sms_sent, null))))
                } else {
                    emitEvent(LoginEvent.ShowToastEvent(result.msg))
                }
            } catch (e: Exception) {
                // Rethrowing lets coroutine cancellation propagate instead of showing it as an
                // error toast.
                if (e is CancellationException) throw e
                updateState { copy(isLoading = false) }
                // An exception without a message falls back to the network-exception string;
                // requireNonNull throws if that lookup returns null.
                emitEvent(LoginEvent.ShowToastEvent(Objects.requireNonNull(e.message ?: ResourceStrings.getString(R.string.tv_network_exception, null))))
            }
        }
    }

    private fun register(action: LoginAction2.RegisterAction) {
        // Destructuring is positional and follows the RegisterAction constructor order, so
        // reordering those fields would swap values here.
        val (phone, code, password, passwordConfirm, verifyCode) = action

        if (!phone.matches(Regex("^[1]\\d{10}$"))) {
            emitEvent(LoginEvent.ShowToastEvent(Objects.requireNonNull(ResourceStrings.getString(R.string.tv_enter_phone_hint_error, null))))
            return
        }
        // Only the first failing check is shown; for example, a 3-character code stops here even
        // if the passwords also differ.
        if (code.length < 4) {
            emitEvent(LoginEvent.ShowToastEvent(Objects.requireNonNull(ResourceStrings.getString(R.string.tv_enter_code_error, null))))
            return
        }
        if (password.length < 6) {
            emitEvent(LoginEvent.ShowToastEvent(Objects.requireNonNull(ResourceStrings.getString(R.string.tv_enter_password_error, null))))
            return
        }
        if (password != passwordConfirm) {
            emitEvent(LoginEvent.ShowToastEvent(Objects.requireNonNull(ResourceStrings.getString(R.string.tv_password_mismatch, null))))
            return
        }

        launch {
            updateState { copy(isLoading = true) }
            try {
                val result = repository.register(phone, code, password, passwordConfirm, verifyCode)
                updateState { copy(isLoading = false) }
                if (result.code == SUCCESS) {
                    emitEvent(RegisterSuccess)
                } else {
                    emitEvent(LoginEvent.ShowToastEvent(result.msg))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                updateState { copy(isLoading = false) }
                emitEvent(LoginEvent.ShowToastEvent(Objects.requireNonNull(e.message ?: ResourceStrings.getString(R.string.tv_network_exception, null))))
            }
        }
    }
}
