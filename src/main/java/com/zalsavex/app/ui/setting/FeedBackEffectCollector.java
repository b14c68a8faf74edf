package com.zalsavex.app.ui.setting;

import com.blankj.utilcode.util.ToastUtils;

import unnamed.Continuation;
import unnamed.FeedbackFinishEvent;
import unnamed.FlowCollector;
import unnamed.Intrinsics;
import unnamed.ThrowHelper2;
import unnamed.Unit;

/**
 * Handles one-shot events from the feedback view model: a toast message, or closing the screen.
 */
public final class FeedBackEffectCollector implements FlowCollector<UiEvent> {
    public final FeedBackActivity activity;

    public FeedBackEffectCollector(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public final Object emit(UiEvent uiEvent, Continuation continuation) {
        if (uiEvent instanceof UiEvent.ShowToast) {
            ToastUtils.showShort(((UiEvent.ShowToast) uiEvent).getMessage());
        } else if (Intrinsics.areEqual(uiEvent, FeedbackFinishEvent.INSTANCE)) {
            this.activity.finish();
        } else {
            // Any other event type throws, so each new UiEvent subtype needs a branch here.
            ThrowHelper2.throwNoWhenBranchMatched();
            return null;
        }
        return Unit.INSTANCE;
    }
}
