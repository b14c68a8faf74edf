/*
 * Reacts to one-shot LoginEffect values collected from a flow on behalf of a LoginActivity. A
 * countdown effect starts the activity's code countdown. A navigate effect opens MainActivity and
 * finishes the login screen. A toast effect shows its message. Each handled effect returns
 * Unit.INSTANCE so collection continues, and any other subtype goes to throwUnreachable.
 */
package com.zalsavex.app.ui.login;

import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.zalsavex.app.ui.MainActivity;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import unnamed.NavigateToMainEffect;
import unnamed.StartCountDownEffect;
import unnamed.ThrowHelper2;
import kotlin.Unit;
import unnamed.ViewUtils2;

public final class LoginStateCollector implements FlowCollector {

    public final LoginActivity loginActivity;

    public LoginStateCollector(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // The untyped bridge casts every value to LoginEffect, so a flow emitting any other type
        // fails here with a ClassCastException.
        return this.emit((LoginEffect) obj, continuation);
    }

    public final Object emit(LoginEffect effect, Continuation continuation) {
        if (effect instanceof StartCountDownEffect) {
            LoginActivity._access$startCountDown(this.loginActivity);
        } else if (effect instanceof NavigateToMainEffect) {
            Intent intent = new Intent(this.loginActivity, MainActivity.class);
            if (this.loginActivity == null) {
                // FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(268435456);
            }
            this.loginActivity.startActivity(intent);
            // The open transition runs only on API 34 and up. It sits between startActivity and
            // finish so it applies to this switch, and it receives null where RegisterActivity
            // passes its intent flags.
            if (!ViewUtils2.shouldSkipActivityTransition((Integer) null) && Build.VERSION.SDK_INT >= 34) {
                ViewUtils2.applyOpenActivityTransition(this.loginActivity);
            }
            this.loginActivity.finish();
        } else if (effect instanceof LoginEffect.ShowToast) {
            ToastUtils.showShort(((LoginEffect.ShowToast) effect).getMessage());
        } else {
            ThrowHelper2.throwUnreachable();
            return null;
        }
        return Unit.INSTANCE;
    }
}
