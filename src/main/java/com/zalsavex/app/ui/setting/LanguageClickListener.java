/*
 * Opens the language picker when its settings row is clicked and the click passes
 * ViewUtils2.acceptClick. The dialog starts from AppLocaleManager's current locale tag and reports
 * back through a GeneralSettingsAction bound to the activity with code 1. It is shown under the
 * tag "language_select_dialog".
 */
package com.zalsavex.app.ui.setting;

import android.view.View;

import unnamed.AppLocaleManager;
import unnamed.GeneralSettingsAction;
import unnamed.LanguageSelectDialog;
import unnamed.ViewUtils2;

public final class LanguageClickListener implements View.OnClickListener {
    public final View $this_setSafeOnClickListener;
    public final long $interval;
    public final GeneralSettingsActivity this$0;

    public LanguageClickListener(View view, long j, GeneralSettingsActivity generalSettingsActivity) {
        this.$this_setSafeOnClickListener = view;
        this.$interval = j;
        this.this$0 = generalSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.$this_setSafeOnClickListener,
                this.$interval)) {
            LanguageSelectDialog dialog = new LanguageSelectDialog(AppLocaleManager.INSTANCE.getCurrentLocaleTag(), new GeneralSettingsAction(this.this$0, 1));
            dialog.show(this.this$0.getSupportFragmentManager(), "language_select_dialog");
        }
    }
}
