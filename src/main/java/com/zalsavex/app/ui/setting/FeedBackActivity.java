/*
 * Runs the feedback form: a title field, a content field capped at 300 characters with a live
 * counter, and a submit button. initViewBinding inflates the binding, and initView wires the
 * toolbar, counter, text watcher and SubmitClickListener. observeCallback starts two
 * lifecycle-scoped coroutines. The view model is created lazily through viewModel$delegate, which
 * SubmitClickListener reads directly to dispatch FeedbackAction.Submit.
 */
package com.zalsavex.app.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.zalsavex.app.R;
import com.zalsavex.app.databinding.ActivityFeedbackBinding;

import unnamed.ButtonStyler;
import unnamed.FeedBackBaseActivity;
import unnamed.FeedBackCoroutineKt;
import unnamed.FeedBackStartedJobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ViewUtils2;

public final class FeedBackActivity extends FeedBackBaseActivity {

    /**
     * Limit for the content field, used both for truncation and as the second number in the
     * counter text.
     */
    private final static int MAX_CONTENT_LENGTH = 300;

    /**
     * The three providers supply the activity's ViewModelStore, its default factory and its
     * default creation extras. The view model is created on the first getValue() and then held in
     * that store.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(FeedbackViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this),
            new CreationExtrasProvider(null, this)
    );

    public final FeedbackViewModel getViewModel() {
        return (FeedbackViewModel) viewModel$delegate.getValue();
    }

    /** Gives the click listener access to the protected binding. */
    public static ActivityFeedbackBinding bindingOf(FeedBackActivity activity) {
        return (ActivityFeedbackBinding) activity.getBinding();
    }

    @Override
    public void initView(Bundle bundle) {
        ButtonStyler.INSTANCE.apply(((ActivityFeedbackBinding) getBinding()).btnSubmitFeedback, true);
        ((ActivityFeedbackBinding) getBinding()).toolbar.setNavigationOnClickListener(view -> finish());
        ViewUtils2.disableNavigationLongClick(((ActivityFeedbackBinding) getBinding()).toolbar);
        ((ActivityFeedbackBinding) getBinding()).tvContentCounter.setText(getString(
                R.string.tv_purchase_member_progress,
                0, MAX_CONTENT_LENGTH));
        ((ActivityFeedbackBinding) getBinding()).etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int currentLength = s != null ? s.length() : 0;
                // When the text grows past 300 characters, for example after a paste that makes it
                // 305, it is cut to its first 300 and the cursor moves to the end. setText runs
                // this watcher again with length 300, and that nested call updates the counter, so
                // this branch returns without doing it.
                if (currentLength > MAX_CONTENT_LENGTH) {
                    ((ActivityFeedbackBinding) getBinding()).etFeedbackContent.setText(s != null ? s.subSequence(0, MAX_CONTENT_LENGTH) : null);
                    ((ActivityFeedbackBinding) getBinding()).etFeedbackContent.setSelection(MAX_CONTENT_LENGTH);
                    return;
                }
                ((ActivityFeedbackBinding) getBinding()).tvContentCounter.setText(getString(
                        R.string.tv_purchase_member_progress,
                        currentLength, MAX_CONTENT_LENGTH));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ((ActivityFeedbackBinding) getBinding()).btnSubmitFeedback.setOnClickListener(new SubmitClickListener(
                ((ActivityFeedbackBinding) getBinding()).btnSubmitFeedback, 300L, this));
    }

    @Override
    public void initViewBinding() {
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    public void observeCallback() {
        // Both coroutines run in the activity's lifecycle scope, so they are cancelled when it is
        // destroyed. Their bodies are feedBackCoroutine and feedBackStartedJob, each given this
        // activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> FeedBackCoroutineKt.feedBackCoroutine(this, (kotlin.coroutines.Continuation) continuation));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> FeedBackStartedJobKt.feedBackStartedJob(this, (kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public void requestData() {

    }
}
