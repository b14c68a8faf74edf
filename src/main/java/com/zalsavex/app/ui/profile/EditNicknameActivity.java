/*
 * Runs the screen for editing a nickname. initView fills the field from the extra_nickname intent
 * extra, cut to 10 characters. It then wires the clear icon, the save button and a TextWatcher
 * that keeps the clear icon and the save button in step with the text. The click listeners reach
 * the binding and the save launch through the static access methods. Saving runs as
 * EditNicknameSaveCoroutine in the lifecycle scope, and userRepository must be set before
 * getUserRepository is called.
 */
package com.zalsavex.app.ui.profile;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zalsavex.app.R;
import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.databinding.ActivityEditNicknameBinding;

import unnamed.ClickDismissListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.EditNicknameActivityBase;
import unnamed.EditNicknameSaveCoroutine;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewUtils;

/**
 * 修改昵称页面。
 */
public final class EditNicknameActivity extends EditNicknameActivityBase {

    /**
     * Set from outside through setUserRepository and read only through getUserRepository, which
     * throws while it is still null.
     */
    public UserRepository userRepository;

    public static final int DEFAULT_CODE = 0;

    static {
        new Companion(null);
    }

    /**
     * Casts the base class binding to this screen's type so the click listeners can reach
     * etNickname.
     */
    public static final ActivityEditNicknameBinding access$getBinding(EditNicknameActivity activity) {
        return (ActivityEditNicknameBinding) activity.getBinding();
    }

    /**
     * Launches the save in the activity's lifecycleScope with default start, so it is cancelled
     * when the activity is destroyed; the work itself is in EditNicknameSaveCoroutine.
     * SaveButtonClickListener calls this with text that is already trimmed.
     */
    public static final void _access$saveNickname(EditNicknameActivity activity, String nickname) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2) (scope, continuation) -> new EditNicknameSaveCoroutine(activity, nickname).invoke((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation));
    }

    /**
     * Called by the TextWatcher, which passes true when the field holds at least one character.
     */
    public static final void _access$updateClearButtonVisibility(EditNicknameActivity activity, boolean visible) {
        ViewUtils.visibleInvisible(((ActivityEditNicknameBinding) activity.getBinding()).ivClear, visible);
    }

    public final UserRepository getUserRepository() {
        UserRepository repository = userRepository;
        // An unset repository raises Kotlin's uninitialized property exception naming
        // userRepository, so the throw null after it is never reached.
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userRepository");
            throw null;
        }
        return repository;
    }

    public final void setUserRepository(UserRepository repository) {
        userRepository = repository;
    }

    @Override
    public void initViewBinding() {
        binding = ActivityEditNicknameBinding.inflate(getLayoutInflater());
    }

    @Override
    public void observeCallback() {
        // 不需要订阅
    }

    @Override
    public void requestData() {
        // 数据通过 Intent 传入，无需网络请求
    }

    @Override
    public void initView(Bundle extras) {
        // 关闭按钮
        ((ActivityEditNicknameBinding) getBinding()).toolbar.setNavigationOnClickListener(new ClickDismissListener(9, this));
        ViewUtils.disableNavigationLongClick(((ActivityEditNicknameBinding) getBinding()).toolbar);

        // 保存按钮加粗
        ((ActivityEditNicknameBinding) getBinding()).tvSave.setTypeface(
                ((ActivityEditNicknameBinding) getBinding()).tvSave.getTypeface(), Typeface.BOLD);

        // 从 Intent 获取昵称，截断显示
        String nickname = getIntent().getStringExtra("extra_nickname");
        // A missing extra becomes the empty string, which leaves the clear icon hidden and save
        // disabled further down.
        if (nickname == null) {
            nickname = "";
        }
        // Keeps at most the first 10 characters: a 12-character nickname shows as its first 10,
        // and a shorter one is unchanged. SaveButtonClickListener uses the same limit of 10.
        nickname = kotlin.text.StringsKt.take(nickname, 10);
        ((ActivityEditNicknameBinding) getBinding()).etNickname.setText(nickname);
        ((ActivityEditNicknameBinding) getBinding()).etNickname.setSelection(nickname.length());

        // 清空按钮
        ((ActivityEditNicknameBinding) getBinding()).ivClear.setOnClickListener(
                new ClearButtonClickListener(((ActivityEditNicknameBinding) getBinding()).ivClear, 300L, this));

        // 保存按钮
        ((ActivityEditNicknameBinding) getBinding()).tvSave.setOnClickListener(
                new SaveButtonClickListener(((ActivityEditNicknameBinding) getBinding()).tvSave, 300L, this));

        // 输入变化监听
        ((ActivityEditNicknameBinding) getBinding()).etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null sequence counts as empty text, so the clear icon hides and save is
                // disabled.
                boolean notEmpty = s != null && s.length() > 0;
                _access$updateClearButtonVisibility(EditNicknameActivity.this, notEmpty);
                String text = s != null ? s.toString() : "";
                updateSaveState(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The watcher was added after setText, so it never saw the filled-in text; these calls set
        // the first clear icon and save state by hand.
        boolean hasText = nickname.length() > 0;
        ViewUtils.visibleInvisible(((ActivityEditNicknameBinding) getBinding()).ivClear, hasText);
        updateSaveState(nickname);
    }

    /**
     * Save is enabled only when the text has content other than whitespace: "   " trims to "" and
     * disables it, while " Bob " enables it. Enabled state, clickability and text color are
     * switched together.
     */
    public final void updateSaveState(String content) {
        boolean enabled = StringsKt.trim(content).toString().length() > 0;
        ((ActivityEditNicknameBinding) getBinding()).tvSave.setEnabled(enabled);
        ((ActivityEditNicknameBinding) getBinding()).tvSave.setClickable(enabled);

        int colorRes = enabled ? R.color.tv_save_text_enabled : R.color.tv_save_text_disabled;
        ((ActivityEditNicknameBinding) getBinding()).tvSave.setTextColor(getColor(colorRes));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
