/*
 * Sends the feedback form when the submit button is clicked and ViewUtils2.acceptClick lets the
 * click through. It reads the title and content fields through FeedBackActivity.bindingOf and
 * dispatches FeedbackAction.Submit to the activity's FeedbackViewModel.
 */
package com.zalsavex.app.ui.setting;

import android.text.Editable;
import android.view.View;

import unnamed.ViewUtils2;

public final class SubmitClickListener implements View.OnClickListener {
    public final View $this_setSafeOnClickListener;
    public final long $interval;
    public final FeedBackActivity this$0;

    public SubmitClickListener(View view, long j, FeedBackActivity feedBackActivity) {
        this.$this_setSafeOnClickListener = view;
        this.$interval = j;
        this.this$0 = feedBackActivity;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.$this_setSafeOnClickListener,
                this.$interval)) {
            String obj = null;
            Editable text = FeedBackActivity.bindingOf(this.this$0).etFeedbackTitle.getText();
            String obj2 = text != null ? text.toString() : null;
            // A null Editable becomes an empty string, so Submit always receives two non-null
            // strings, for example ("", "") for an empty form. Nothing here rejects empty input.
            if (obj2 == null) {
                obj2 = "";
            }
            Editable text2 = FeedBackActivity.bindingOf(this.this$0).etFeedbackContent.getText();
            if (text2 != null) {
                obj = text2.toString();
            }
            String str = obj != null ? obj : "";
            ((FeedbackViewModel) this.this$0.viewModel$delegate.getValue()).dispatch(new FeedbackAction.Submit(obj2, str));
        }
    }
}
