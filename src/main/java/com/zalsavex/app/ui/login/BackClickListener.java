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

    public BackClickListener(final View targetView, final long delayMillis, final LoginActivity loginActivity) {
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
            loginActivity.finish();
        }
    }
}
