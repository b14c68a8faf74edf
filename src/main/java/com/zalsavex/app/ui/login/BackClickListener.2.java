package com.zalsavex.app.ui.login;

import android.view.View;

import unnamed.ViewUtils2;

/**
 * Closes the register screen. Repeated taps within intervalMillis are ignored.
 */
public final class BackClickListener implements View.OnClickListener {

    public final View target;
    public final long intervalMillis;

    public final RegisterActivity activity;

    public BackClickListener(View view, long j, RegisterActivity registerActivity) {
        this.target = view;
        this.intervalMillis = j;
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.target, this.intervalMillis)) {
            this.activity.finish();
        }
    }
}
