/*
 * Finishes the given activity on click, but only when ViewUtils2.acceptClick, given the view and
 * the interval, returns true.
 */
package com.zalsavex.app.ui.payment;

import android.view.View;

import unnamed.ViewUtils2;

public final class DebouncedClickListener implements View.OnClickListener {
    
    public final View view;
    
    public final long intervalMillis;
    
    public final PaymentResultActivity activity;
    
    public DebouncedClickListener(View view, long intervalMillis, PaymentResultActivity activity) {
        this.view = view;
        this.intervalMillis = intervalMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (ViewUtils2.acceptClick(this.view, this.intervalMillis)) {
            this.activity.finish();
        }
    }
}
