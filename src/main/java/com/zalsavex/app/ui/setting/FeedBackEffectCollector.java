/*
 * Receives one-off UI events for the feedback screen. A ShowToast event shows its message as a
 * short toast, FeedbackSubmitSuccess closes the activity, and any other event reaches
 * throwNoWhenBranchMatched.
 */
package com.zalsavex.app.ui.setting;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.coroutines.Continuation;
import unnamed.FeedbackSubmitSuccess;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ThrowHelper2;
import kotlin.Unit;

public final class FeedBackEffectCollector implements FlowCollector<Object> {
    public final FeedBackActivity activity;

    public FeedBackEffectCollector(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public final Object emit(Object uiEvent, Continuation continuation) {
        if (uiEvent instanceof UiEvent.ShowToast) {
            ToastUtils.showShort(((UiEvent.ShowToast) uiEvent).getMessage());
        } else if (Intrinsics.areEqual(uiEvent, FeedbackSubmitSuccess.INSTANCE)) {
            this.activity.finish();
        } else {
            ThrowHelper2.throwNoWhenBranchMatched();
            return null;
        }
        // Both handled cases return Unit.INSTANCE to the collecting flow.
        return Unit.INSTANCE;
    }
}
