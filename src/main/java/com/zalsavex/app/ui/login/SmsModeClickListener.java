/*
 * On an accepted click, dispatches SwitchMode(SMS_CODE) to the LoginViewModel. The listener
 * changes no views itself, so the visible mode only changes through whatever reacts to the view
 * model.
 */
package com.zalsavex.app.ui.login;

import android.view.View;

import unnamed.LoginMode;
import unnamed.ViewUtils2;

public final class SmsModeClickListener implements View.OnClickListener {
    public final View targetView;
    public final long delayMillis;
    public final LoginActivity loginActivity;

    public SmsModeClickListener(final View targetView, final long delayMillis, final LoginActivity loginActivity) {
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
            LoginActivity._access$getViewModel(loginActivity).dispatch(new LoginAction.SwitchMode(LoginMode.SMS_CODE));
        }
    }
}
