package com.zalsavex.app.ui.login;

import android.view.View;

import unnamed.StringUtils;
import unnamed.ViewUtils2;

/**
 * Sends a verification code request for the phone field. Repeated taps within intervalMillis are
 * ignored.
 */
public final class GetCodeClickListener implements View.OnClickListener {

    public final View target;

    public final long intervalMillis;

    public final RegisterActivity activity;

    public GetCodeClickListener(View view, long j, RegisterActivity registerActivity) {
        this.target = view;
        this.intervalMillis = j;
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.target, this.intervalMillis)) {
            RegisterActivity input = this.activity;
            CharSequence text = RegisterActivity.getBinding(input).etPhone.getText();
            String rawPhone = String.valueOf(text);
            // Only surrounding whitespace is removed, so a blank field is sent as an empty phone.
            String phone = StringUtils.trim(rawPhone).toString();
            LoginViewModel2 loginViewModel = RegisterActivity.getViewModel(input);
            loginViewModel.dispatch(new LoginAction2.GetVerifyCode(phone));
        }
    }
}
