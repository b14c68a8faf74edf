/*
 * On an accepted click, starts RegisterActivity from LoginActivity with an explicit intent. Unless
 * ViewUtils2.shouldSkipActivityTransition(null) says to skip, it then applies the open-activity
 * transition on UPSIDE_DOWN_CAKE (API 34) and above.
 */
package com.zalsavex.app.ui.login;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import kotlin.text.StringsKt;
import unnamed.ViewUtils2;

public final class RegisterClickListener implements View.OnClickListener {
    public final View targetView;
    public final long delayMillis;
    public final LoginActivity loginActivity;
    public final RegisterActivity registerActivity;

    public RegisterClickListener(final View targetView, final long delayMillis, final LoginActivity loginActivity) {
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.loginActivity = loginActivity;
        this.registerActivity = null;
    }

    /**
     * On the register screen: sends all five form fields as a single register action. Repeated
     * taps within intervalMillis are ignored.
     */
    public RegisterClickListener(View view, long j, RegisterActivity registerActivity) {
        this.targetView = view;
        this.delayMillis = j;
        this.loginActivity = null;
        this.registerActivity = registerActivity;
    }

    @Override
    public final void onClick(final View it) {
        View v = this.targetView;
        long delayMillis = this.delayMillis;
        if (ViewUtils2.acceptClick(v, delayMillis)) {
            it.getClass();
            if (registerActivity != null) {
                RegisterActivity input = this.registerActivity;
                String rawPhone = String.valueOf(RegisterActivity.getBinding(input).etPhone.getText());
                // Phone and code are trimmed. Both passwords and the invite code are sent untrimmed,
                // so leading or trailing spaces stay part of them.
                String phone = StringsKt.trim(rawPhone).toString();
                String rawCode = String.valueOf(RegisterActivity.getBinding(input).etCode.getText());
                String code = StringsKt.trim(rawCode).toString();
                String password = String.valueOf(RegisterActivity.getBinding(input).etPassword.getText());
                String confirmPassword = String.valueOf(RegisterActivity.getBinding(input).etConfirmPassword.getText());
                String inviteCode = String.valueOf(RegisterActivity.getBinding(input).etInviteCode.getText());
                LoginViewModel2 loginViewModel = RegisterActivity.getViewModel(input);
                loginViewModel.dispatch(new LoginAction2.RegisterAction(phone, code, password, confirmPassword, inviteCode));
                return;
            }
            {
                final LoginActivity context = loginActivity;
                // The intent names RegisterActivity directly and uses the login activity as the
                // context.
                final var intent = new Intent(context, RegisterActivity.class);
                if (context == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                if (!ViewUtils2.shouldSkipActivityTransition(null)) {
                    // Below API 34 no transition call is made here, and the activity just starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ViewUtils2.applyOpenActivityTransition(context);
                    }
                }
            }
        }
    }
}
