/*
 * On an accepted click, reads the phone field through the activity's static accessor, trims it,
 * and dispatches GetVerifyCode with the result to the LoginViewModel.
 */
package com.zalsavex.app.ui.login;

import android.view.View;

import unnamed.StringUtils;
import unnamed.ViewUtils2;

public final class GetCodeClickListener implements View.OnClickListener {
    public final View targetView;
    public final long delayMillis;
    public final LoginActivity loginActivity;

    public GetCodeClickListener(final View targetView, final long delayMillis, final LoginActivity loginActivity) {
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
            // No validation happens here, so an empty field is dispatched as an empty string.
            // String.valueOf also avoids an exception if getText() returns null.
            final var phone = StringUtils.trim(String.valueOf(LoginActivity.access$getBinding(loginActivity).etPhone.getText())).toString();
            LoginActivity._access$getViewModel(loginActivity).dispatch(new LoginAction.GetVerifyCode(phone));
        }
    }
}
