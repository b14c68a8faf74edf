/*
 * Clears the nickname field when the clear icon on the nickname editing screen is tapped, but only
 * if ViewUtils.acceptClick lets the click through for the anchor view and interval given.
 */
package com.zalsavex.app.ui.profile;

import android.text.Editable;
import android.view.View;

import unnamed.ViewUtils;

/**
 * 清空按钮点击监听。
 */
public final class ClearButtonClickListener implements android.view.View.OnClickListener {
    public final View anchorView;
    public final long debounceMillis;
    public final EditNicknameActivity activity;

    public ClearButtonClickListener(View anchorView, long debounceMillis, EditNicknameActivity activity) {
        this.anchorView = anchorView;
        this.debounceMillis = debounceMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (ViewUtils.acceptClick(this.anchorView, this.debounceMillis)) {
            Editable text = EditNicknameActivity.access$getBinding(activity).etNickname.getText();
            if (text != null) {
                // Clearing the Editable fires the screen's TextWatcher, which hides this icon and
                // disables the save button because the text is now empty.
                text.clear();
            }
        }
    }
}
