/*
 * Maps LoginEvent values from a flow onto RegisterActivity actions: start the code countdown, move
 * to MainActivity with a cleared task, or show a toast message. Handled events return
 * Unit.INSTANCE, and an unknown subtype reaches throwUnreachable.
 */
package com.zalsavex.app.ui.login;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import unnamed.NavigateToMainEvent;
import unnamed.StartCountDownEvent;
import unnamed.ThrowHelper2;
import kotlin.Unit;

public final class RegisterStateCollector implements FlowCollector {

    public final RegisterActivity registerActivity;

    public RegisterStateCollector(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // Every value is cast to LoginEvent, so any other emitted type fails here with a
        // ClassCastException.
        return this.emit((LoginEvent) obj, continuation);
    }

    public final Object emit(LoginEvent event, Continuation continuation) {
        if (event instanceof StartCountDownEvent) {
            // The static helper cancels any timer that is already running before it starts a new
            // one.
            RegisterActivity.startCountDown(this.registerActivity);
        } else if (event instanceof NavigateToMainEvent) {
            RegisterActivity.navigateToMainAndClearStack(this.registerActivity);
        } else if (event instanceof LoginEvent.ShowToastEvent) {
            ToastUtils.showShort(((LoginEvent.ShowToastEvent) event).getMessage());
        } else {
            ThrowHelper2.throwUnreachable();
            return null;
        }
        return Unit.INSTANCE;
    }
}
