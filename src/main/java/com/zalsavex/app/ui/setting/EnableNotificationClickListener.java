/*
 * Opens a dialog about notification settings when the enable-notification row is clicked and the
 * click passes ViewUtils2.acceptClick. The dialog is built with the same arguments as the
 * clear-cache dialog, except for an OK button, its own texts and a GeneralSettingsAction bound to
 * the activity with code 0.
 */
package com.zalsavex.app.ui.setting;

import android.os.Build;
import android.view.View;

import com.zalsavex.app.R;

import unnamed.CommonDialog;
import unnamed.GeneralSettingsAction;
import unnamed.ViewUtils2;

public final class EnableNotificationClickListener implements View.OnClickListener {
    public final View $this_setSafeOnClickListener;
    public final long $interval;
    public final GeneralSettingsActivity this$0;

    public EnableNotificationClickListener(View view, long j, GeneralSettingsActivity generalSettingsActivity) {
        this.$this_setSafeOnClickListener = view;
        this.$interval = j;
        this.this$0 = generalSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.$this_setSafeOnClickListener,
                this.$interval)) {
            GeneralSettingsActivity activity = this.this$0;
            String string = activity.getString(R.string.tv_enable_notification);
            // The message depends on the API level. From API 26, where notification channels
            // exist, the disable_notification_description text is used; below that, the legacy
            // text is used.
            String string2 = this.this$0.getString(Build.VERSION.SDK_INT >= 26 ? R.string.disable_notification_description : R.string.disable_notification_description_legacy);
            String string3 = this.this$0.getString(R.string.tv_cancel);
            String string4 = this.this$0.getString(R.string.ok);
            CommonDialog dialog = new CommonDialog(string, string2, new GeneralSettingsAction(this.this$0, 0), null, false, false, false, string4, string3, false, false, false, null, 7288, null);
            dialog.show(this.this$0.getSupportFragmentManager(), "enable_notification_dialog");
        }
    }
}
