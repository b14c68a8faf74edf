/*
 * Opens the dark-mode picker when its settings row is clicked and the click passes
 * ViewUtils2.acceptClick. The dialog starts from NightModeManager's current mode and reports back
 * through a GeneralSettingsAction bound to the activity with code 3. It is shown under the tag
 * "dark_mode_select_dialog".
 */
package com.zalsavex.app.ui.setting;

import android.view.View;

import unnamed.DarkModeSelectDialog;
import unnamed.GeneralSettingsAction;
import unnamed.NightModeManager;
import unnamed.ViewUtils2;

public final class DarkModeClickListener implements View.OnClickListener {
    public final View $this_setSafeOnClickListener;
    public final long $interval;
    public final GeneralSettingsActivity this$0;

    public DarkModeClickListener(View view, long j, GeneralSettingsActivity generalSettingsActivity) {
        this.$this_setSafeOnClickListener = view;
        this.$interval = j;
        this.this$0 = generalSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.$this_setSafeOnClickListener,
                this.$interval)) {
            DarkModeSelectDialog dialog = new DarkModeSelectDialog(NightModeManager.INSTANCE.getCurrentNightMode(), new GeneralSettingsAction(this.this$0, 3));
            dialog.show(this.this$0.getSupportFragmentManager(), "dark_mode_select_dialog");
        }
    }
}
