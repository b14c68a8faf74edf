/*
 * Checks the nickname field when the save button is tapped and, if the text passes, hands the
 * trimmed text to EditNicknameActivity's save launch.
 */
package com.zalsavex.app.ui.profile;

import android.text.Editable;
import android.view.View;

import kotlin.text.StringsKt;
import unnamed.ViewUtils;

/**
 * 保存按钮点击监听。
 */
public final class SaveButtonClickListener implements View.OnClickListener {
    public final View anchorView;
    public final long debounceMillis;
    public final EditNicknameActivity activity;

    public SaveButtonClickListener(View anchorView, long debounceMillis, EditNicknameActivity activity) {
        this.anchorView = anchorView;
        this.debounceMillis = debounceMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (ViewUtils.acceptClick(this.anchorView, this.debounceMillis)) {
            String content = null;
            Editable editable = EditNicknameActivity.access$getBinding(this.activity).etNickname.getText();
            if (editable != null) {
                // Leading and trailing whitespace is dropped before the checks, so "  Bob  " is
                // saved as "Bob".
                content = StringsKt.trim(editable.toString()).toString();
            }
            if (content == null) {
                content = "";
            }
            // Empty text, or text over 10 characters after trimming, returns silently with no
            // message; an 11-character name does nothing.
            if (content.length() == 0) {
                return;
            }
            if (content.length() > 10) {
                return;
            }
            EditNicknameActivity._access$saveNickname(this.activity, content);
        }
    }
}
