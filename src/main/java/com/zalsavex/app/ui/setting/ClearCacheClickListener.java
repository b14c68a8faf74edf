/*
 * Opens a confirmation dialog for clearing the cache when its row on the general settings screen
 * is clicked. A click first goes through ViewUtils2.acceptClick with the stored view and interval.
 * The dialog then gets localized title, message and button texts and a GeneralSettingsAction bound
 * to the activity with code 2. It is shown through the activity's fragment manager.
 */
package com.zalsavex.app.ui.setting;

import android.view.View;

import com.zalsavex.app.R;

import unnamed.CommonDialog;
import unnamed.GeneralSettingsAction;
import unnamed.ViewUtils2;

public final class ClearCacheClickListener implements View.OnClickListener {
    public final View $this_setSafeOnClickListener;
    public final long $interval;
    public final GeneralSettingsActivity this$0;

    public ClearCacheClickListener(View view, long j, GeneralSettingsActivity generalSettingsActivity) {
        this.$this_setSafeOnClickListener = view;
        this.$interval = j;
        this.this$0 = generalSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        View target = this.$this_setSafeOnClickListener;
        long j = this.$interval;
        // Clicks that acceptClick rejects for this view and interval do nothing.
        if (ViewUtils2.acceptClick(target, j)) {
            GeneralSettingsActivity activity = this.this$0;
            String string = activity.getString(R.string.tv_clear_cache);
            String string2 = this.this$0.getString(R.string.tv_clear_cache_confirm_message);
            String string3 = this.this$0.getString(R.string.tv_cancel);
            String string4 = this.this$0.getString(R.string.tv_determine);
            CommonDialog dialog = new CommonDialog(string, string2, new GeneralSettingsAction(this.this$0, 2), null, false, false, false, string4, string3, false, false, false, null, 7288, null);
            // The "clear_cache_dialog" tag identifies this dialog in the fragment manager.
            dialog.show(this.this$0.getSupportFragmentManager(), "clear_cache_dialog");
        }
    }
}
