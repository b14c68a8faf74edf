/*
 * On an accepted click, reads the phone field through the activity's static accessor, trims it,
 * and dispatches GetVerifyCode with the result to the LoginViewModel.
 */
package com.zalsavex.app.ui.login;

import android.view.View;

import kotlin.text.StringsKt;
import unnamed.ViewUtils2;

public final class GetCodeClickListener implements View.OnClickListener {
    public final View targetView;
    public final long delayMillis;
    public final LoginActivity loginActivity;
    public final RegisterActivity registerActivity;

    public GetCodeClickListener(final View targetView, final long delayMillis, final LoginActivity loginActivity) {
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.loginActivity = loginActivity;
        this.registerActivity = null;
    }

    /**
     * Sends a verification code request for the register screen's phone field. Repeated taps
     * within intervalMillis are ignored.
     */
    public GetCodeClickListener(View view, long j, RegisterActivity registerActivity) {
        this.targetView = view;
        this.delayMillis = j;
        this.loginActivity = null;
        this.registerActivity = registerActivity;
    }

    @Override
    public final void onClick(final View it) {
        View v = this.targetView;
        long delayMillis = this.delayMillis;
        if (ViewUtils2.acceptClick(v, delayMillis)) {
            it.getClass();
            if (registerActivity != null) {
                RegisterActivity input = this.registerActivity;
                CharSequence text = RegisterActivity.getBinding(input).etPhone.getText();
                String rawPhone = String.valueOf(text);
                // Only surrounding whitespace is removed, so a blank field is sent as an empty phone.
                String phone = StringsKt.trim(rawPhone).toString();
                LoginViewModel2 loginViewModel = RegisterActivity.getViewModel(input);
                loginViewModel.dispatch(new LoginAction2.GetVerifyCode(phone));
                return;
            }
            // No validation happens here, so an empty field is dispatched as an empty string.
            // String.valueOf also avoids an exception if getText() returns null.
            final var phone = StringsKt.trim(String.valueOf(LoginActivity.access$getBinding(loginActivity).etPhone.getText())).toString();
            LoginActivity._access$getViewModel(loginActivity).dispatch(new LoginAction.GetVerifyCode(phone));
        }
    }
}
