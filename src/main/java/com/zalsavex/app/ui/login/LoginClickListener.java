/*
 * On an accepted click, reads the trimmed phone number and picks the login action from the view
 * model's current mode. SMS_CODE sends LoginWithCode with the trimmed code, and PASSWORD sends
 * LoginWithPassword with the password. No values are validated before dispatch.
 */
package com.zalsavex.app.ui.login;

import android.view.View;

import kotlin.text.StringsKt;
import unnamed.LoginUiState;
import unnamed.ThrowHelper2;
import unnamed.ViewUtils2;

public final class LoginClickListener implements View.OnClickListener {
    public final View targetView;
    public final long delayMillis;
    public final LoginActivity loginActivity;

    public LoginClickListener(final View targetView, final long delayMillis, final LoginActivity loginActivity) {
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(final View it) {
        View v = this.targetView;
        long delayMillis = this.delayMillis;
        if (ViewUtils2.acceptClick(v, delayMillis)) {
            it.getClass();
            final var phone = StringsKt.trim(String.valueOf(LoginActivity.access$getBinding(loginActivity).etPhone.getText())).toString();
            // The mode comes from the view model's current LoginUiState, not from which input row
            // is visible.
            var rawValue = (LoginUiState) LoginActivity._access$getViewModel(loginActivity).getUiState().getValue();
            var loginMode = rawValue.getLoginMode();
            switch (loginMode) {
                case SMS_CODE: {
                    final var code = StringsKt.trim(String.valueOf(LoginActivity.access$getBinding(loginActivity).etCode.getText())).toString();
                    LoginActivity._access$getViewModel(loginActivity).dispatch(new LoginAction.LoginWithCode(phone, code));
                    break;
                }
                case PASSWORD: {
                    // Unlike the phone and the code, the password is not trimmed, so any leading
                    // or trailing spaces are sent exactly as typed.
                    final var password = String.valueOf(LoginActivity.access$getBinding(loginActivity).etPassword.getText());
                    LoginActivity._access$getViewModel(loginActivity).dispatch(new LoginAction.LoginWithPassword(phone, password));
                    break;
                }
                default: {
                    // Any LoginMode other than the two handled cases ends in
                    // ThrowHelper2.throwUnreachable().
                    ThrowHelper2.throwUnreachable();
                    break;
                }
            }
        }
    }
}
