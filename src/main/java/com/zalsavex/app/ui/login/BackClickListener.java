/*
 * On a click that ViewUtils2.acceptClick lets through for the target view and delay, closes the
 * LoginActivity that was passed to the constructor.
 */
package com.zalsavex.app.ui.login;

import android.view.View;

import unnamed.ViewUtils2;

public final class BackClickListener implements View.OnClickListener {
    public final View targetView;
    public final long delayMillis;
    public final LoginActivity loginActivity;
    public final RegisterActivity registerActivity;

    public BackClickListener(final View targetView, final long delayMillis, final LoginActivity loginActivity) {
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.loginActivity = loginActivity;
        this.registerActivity = null;
    }

    /**
     * Closes the register screen. Repeated taps within intervalMillis are ignored.
     */
    public BackClickListener(View view, long j, RegisterActivity registerActivity) {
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
                this.registerActivity.finish();
                return;
            }
            loginActivity.finish();
        }
    }
}
