/*
 * Handles clicks on the current-version row by asking AuxiliaryTools.INSTANCE what the tap did,
 * and shows an unlock hint toast for one outcome. ViewUtils2.acceptClick filters the click first,
 * using the stored view and interval.
 */
package com.zalsavex.app.ui.setting;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsavex.app.R;

import unnamed.AuxiliaryTools;
import unnamed.ThrowHelper2;
import unnamed.ViewUtils2;

public final class CurrentVersionClickListener implements View.OnClickListener {
    public final View $this_setSafeOnClickListener;
    public final long $interval;
    public final GeneralSettingsActivity this$0;

    public CurrentVersionClickListener(View view, long j, GeneralSettingsActivity generalSettingsActivity) {
        this.$this_setSafeOnClickListener = view;
        this.$interval = j;
        this.this$0 = generalSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (ViewUtils2.acceptClick(this.$this_setSafeOnClickListener,
                this.$interval)) {
            AuxiliaryTools auxiliaryTools = AuxiliaryTools.INSTANCE;

            // Ordinals 0 and 2 return silently and ordinal 1 shows the toast. Any other ordinal
            // falls through to throwNoWhenBranchMatched, so an enum constant this switch does not
            // list throws here.
            switch (auxiliaryTools.onCurrentVersionTapped().ordinal()) {
                case 0:
                    return;
                case 1:
                    ToastUtils.showShort(this.this$0.getString(
                            R.string.tv_auxiliary_tool_unlock_hint));
                    return;
                case 2:
                    return;
            }
            ThrowHelper2.throwNoWhenBranchMatched();
        }
    }
}
