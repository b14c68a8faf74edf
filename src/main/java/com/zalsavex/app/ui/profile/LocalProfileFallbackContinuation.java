/*
 * Holds the suspended state of ProfileActivity's local profile fallback so that call can resume;
 * invokeSuspend stores the result passed in and re-enters that method with this object.
 */
package com.zalsavex.app.ui.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * {@code displayLocalProfileFallback} 对应的带标签续延，供协程状态机使用。
 */
public final class LocalProfileFallbackContinuation extends ContinuationImpl {
    Object result;
    int label;
    final ProfileActivity profileActivity;

    public LocalProfileFallbackContinuation(ProfileActivity profileActivity, Continuation continuation) {
        super(continuation);
        this.profileActivity = profileActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in only the sign bit and keeps the low bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return ProfileActivity._access$displayLocalProfileFallback(this.profileActivity, this);
    }
}
