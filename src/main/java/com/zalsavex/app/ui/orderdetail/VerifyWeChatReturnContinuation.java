/*
 * Carries the resume state of the suspending verifyWeChatReturn in OrderDetailActivity.
 * invokeSuspend stores the result, marks label and calls back into that function through the
 * activity accessor.
 */
package com.zalsavex.app.ui.orderdetail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyWeChatReturnContinuation extends ContinuationImpl {
    Object result;
    int label;
    Object savedObject0;
    long savedLong0;
    Object savedObject1;
    long savedLong1;
    Object savedObject2;
    final OrderDetailActivity activity;

    public VerifyWeChatReturnContinuation(OrderDetailActivity activity,
                                   Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label lets the called function tell this resumption from a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return OrderDetailActivity._access$verifyWeChatReturn(this.activity, 0L, this);
    }
}
