package com.zalsavex.app.ui.login;

import android.view.View;

import unnamed.StringUtils;
import unnamed.ViewUtils2;

/**
 * Sends all five form fields as a single register action. Repeated taps within intervalMillis are
 * ignored.
 */
public final class RegisterClickListener implements View.OnClickListener {

    public final View target;

    public final long intervalMillis;

    public final RegisterActivity activity;

    public RegisterClickListener(View view, long j, RegisterActivity registerActivity) {
        this.target = view;
        this.intervalMillis = j;
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.target, this.intervalMillis)) {
            RegisterActivity input = this.activity;
            String rawPhone = String.valueOf(RegisterActivity.getBinding(input).etPhone.getText());
            // Phone and code are trimmed. Both passwords and the invite code are sent untrimmed,
            // so leading or trailing spaces stay part of them.
            String phone = StringUtils.trim(rawPhone).toString();
            String rawCode = String.valueOf(RegisterActivity.getBinding(input).etCode.getText());
            String code = StringUtils.trim(rawCode).toString();
            String password = String.valueOf(RegisterActivity.getBinding(input).etPassword.getText());
            String confirmPassword = String.valueOf(RegisterActivity.getBinding(input).etConfirmPassword.getText());
            String inviteCode = String.valueOf(RegisterActivity.getBinding(input).etInviteCode.getText());
            LoginViewModel2 loginViewModel = RegisterActivity.getViewModel(input);
            loginViewModel.dispatch(new LoginAction2.RegisterAction(phone, code, password, confirmPassword, inviteCode));
        }
    }
}
