/*
 * On an accepted click, dispatches SwitchMode(PASSWORD) to the LoginViewModel. No views change
 * here, so hiding the code row and clearing the timer depend on the view model's response.
 */
package com.zalsavex.app.ui.login;

import android.view.View;

import unnamed.LoginMode;
import unnamed.ViewUtils2;

public final class PasswordModeClickListener implements View.OnClickListener {
    public final View targetView;
    public final long delayMillis;
    public final LoginActivity loginActivity;

    public PasswordModeClickListener(final View targetView, final long delayMillis, final LoginActivity loginActivity) {
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(final View it) {
        View v = this.targetView;
        long delayMillis = this.delayMillis;
        // The click acts only when acceptClick returns true for this view and the 300 ms delay
        // LoginActivity supplies.
        if (ViewUtils2.acceptClick(v, delayMillis)) {
            it.getClass();
            LoginActivity._access$getViewModel(loginActivity).dispatch(new LoginAction.SwitchMode(LoginMode.PASSWORD));
        }
    }
}
