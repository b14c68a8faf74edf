/*
 * Registration screen that builds its view binding, clips the form card, links each input field to
 * its container and renders an agreement line with two tappable links. Its LoginViewModel2 is
 * resolved lazily through viewModelDelegate, and observeCallback starts two lifecycle-scoped
 * coroutines that consume its output. The static helpers are entry points for those collectors and
 * the click listeners. startCountDown owns countDownTimer, refreshSmsButtonState changes the
 * get-code button only while no timer is set, and onPause stops a running timer and re-enables the
 * button.
 */
package com.zalsavex.app.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.zalsavex.app.R;
import com.zalsavex.app.databinding.ActivityRegisterBinding;
import com.zalsavex.app.ui.MainActivity;

import unnamed.BaseActivity;
import unnamed.CountDownTickAction;
import unnamed.CardClipHelper;
import unnamed.CountdownTimer;
import unnamed.PrivacyPolicySpan;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.RegisterActivityStartedCollector;
import unnamed.RegisterLifecycleCoroutineKt;
import com.blankj.utilcode.util.SpanUtils;
import unnamed.SwitchTask;
import unnamed.ResourceStrings;
import unnamed.UserAgreementSpan;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ViewUtils2;

public final class RegisterActivity extends BaseActivity {

    /**
     * The delegate is built in the constructor, but the view model is only created on the first
     * getValue, through store, factory and creation-extras producers that all wrap this activity.
     */
    public final ViewModelLazy viewModelDelegate;

    // Running SMS code countdown, if any
    public CountdownTimer countDownTimer;

    /**
     * Both spans are created with this activity and later attached as click spans on the agreement
     * line in initView.
     */
    public final UserAgreementSpan userAgreementSpan;

    public final PrivacyPolicySpan privacyPolicySpan;

    public RegisterActivity() {
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel2.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this), new CreationExtrasProducer(null, this));
        this.userAgreementSpan = new UserAgreementSpan(this);
        this.privacyPolicySpan = new PrivacyPolicySpan(this);
    }

    /**
     * These static accessors let collectors and listeners outside the class reach the binding and
     * view model; the binding is only available after initViewBinding has assigned it.
     */
    public static final ActivityRegisterBinding getBinding(RegisterActivity activity) {
        return (ActivityRegisterBinding) activity.getBinding();
    }

    public static final LoginViewModel2 getViewModel(RegisterActivity activity) {
        return (LoginViewModel2) activity.viewModelDelegate.getValue();
    }

    /**
     * Unlike LoginStateCollector, this replaces all flags so the existing task is cleared, leaving
     * MainActivity as the only screen; the same flag value is passed to the transition check.
     */
    public static final void navigateToMainAndClearStack(RegisterActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224);
        activity.startActivity(intent);
        if (!ViewUtils2.shouldSkipActivityTransition((Integer) 268468224) && Build.VERSION.SDK_INT >= 34) {
            ViewUtils2.applyOpenActivityTransition(activity);
        }
        activity.finish();
    }

    // Leaves the button alone while a countdown is running
    public static final void refreshSmsButtonState(RegisterActivity activity, boolean enabled) {
        if (activity.countDownTimer != null) {
            return;
        }
        // An enabled button shows tv_get_code, and a disabled one shows tv_get_code_fetching.
        getBinding(activity).btnGetCode.setEnabled(enabled);
        getBinding(activity).btnGetCode
                .setText(enabled ? ResourceStrings.getString(R.string.tv_get_code, null) : ResourceStrings.getString(R.string.tv_get_code_fetching, null));
    }

    public static final void startCountDown(RegisterActivity activity) {
        // Cancelling the previous timer first means a repeated start replaces the countdown
        // instead of stacking a second one. The new timer is stored before start, so
        // refreshSmsButtonState already treats it as running.
        CountdownTimer timer = activity.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        activity.countDownTimer = new CountdownTimer(60000L, 1000L, new CountDownTickAction(25, activity), new SwitchTask(16, activity));
        activity.countDownTimer.start();
    }

    @Override
    public void initViewBinding() {
        // Only stores the binding, which initView and the static getBinding read afterwards.
        ActivityRegisterBinding inflate = ActivityRegisterBinding.inflate(this.getLayoutInflater());
        this.binding = inflate;
    }

    @Override
    public void initView(Bundle bundle) {
        LinearLayoutCompat registerCard = ((ActivityRegisterBinding) this.getBinding()).registerCard;
        CardClipHelper.INSTANCE.clipCard(registerCard);
        // Five field and container pairs, in form order (phone, code, password, confirm password,
        // invite code), are handed to bindFields in one call.
        kotlin.Pair[] pairs = new kotlin.Pair[5];
        TextInputEditText etPhone = ((ActivityRegisterBinding) this.getBinding()).etPhone;
        LinearLayoutCompat phoneInputContainer = ((ActivityRegisterBinding) this.getBinding()).phoneInputContainer;
        pairs[0] = new kotlin.Pair(etPhone, phoneInputContainer);
        TextInputEditText etCode = ((ActivityRegisterBinding) this.getBinding()).etCode;
        LinearLayoutCompat codeInputContainer = ((ActivityRegisterBinding) this.getBinding()).codeInputContainer;
        pairs[1] = new kotlin.Pair(etCode, codeInputContainer);
        TextInputEditText etPassword = ((ActivityRegisterBinding) this.getBinding()).etPassword;
        LinearLayoutCompat passwordInputContainer = ((ActivityRegisterBinding) this.getBinding()).passwordInputContainer;
        pairs[2] = new kotlin.Pair(etPassword, passwordInputContainer);
        TextInputEditText etConfirmPassword = ((ActivityRegisterBinding) this.getBinding()).etConfirmPassword;
        LinearLayoutCompat confirmPasswordInputContainer = ((ActivityRegisterBinding) this.getBinding()).confirmPasswordInputContainer;
        pairs[3] = new kotlin.Pair(etConfirmPassword, confirmPasswordInputContainer);
        TextInputEditText etInviteCode = ((ActivityRegisterBinding) this.getBinding()).etInviteCode;
        LinearLayoutCompat inviteCodeInputContainer = ((ActivityRegisterBinding) this.getBinding()).inviteCodeInputContainer;
        pairs[4] = new kotlin.Pair(etInviteCode, inviteCodeInputContainer);
        CardClipHelper.INSTANCE.bindFields(pairs);
        // Each setForegroundColor or setClickSpan styles the text appended just before it. The
        // line therefore reads: agreement text in the secondary color, a newline, the
        // user-agreement link, " and ", then the privacy-policy link, with both links in
        // login_link_text.
        SpanUtils spannable = SpanUtils.with(((ActivityRegisterBinding) this.getBinding()).tvUserAgreementPrivacy);
        spannable.append(this.getString(R.string.tv_register_agreement_privacy_text));
        spannable.setForegroundColor(this.getColor(R.color.home_text_secondary));
        spannable.append("\n");
        spannable.append(this.getString(R.string.tv_user_agreement_title));
        spannable.setForegroundColor(this.getColor(R.color.login_link_text));
        spannable.setClickSpan(this.userAgreementSpan);
        spannable.append(" " + this.getString(R.string.tv_and) + " ");
        spannable.setForegroundColor(this.getColor(R.color.home_text_secondary));
        spannable.append(this.getString(R.string.tv_privacy_policy_title));
        spannable.setForegroundColor(this.getColor(R.color.login_link_text));
        spannable.setClickSpan(this.privacyPolicySpan);
        // create() applies the spans. The LinkMovementMethod set next lets the two link spans
        // receive taps.
        spannable.create();
        ((ActivityRegisterBinding) this.getBinding()).tvUserAgreementPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        // Click listeners ignore repeated taps within 300 ms
        View btnBack = ((ActivityRegisterBinding) this.getBinding()).btnBack;
        btnBack.setOnClickListener(new BackClickListener(btnBack, 300L, this));
        View btnGetCode = ((ActivityRegisterBinding) this.getBinding()).btnGetCode;
        btnGetCode.setOnClickListener(new GetCodeClickListener(btnGetCode, 300L, this));
        View btnRegister = ((ActivityRegisterBinding) this.getBinding()).btnRegister;
        btnRegister.setOnClickListener(new RegisterClickListener(btnRegister, 300L, this));
    }

    @Override
    public void requestData() {
    }

    @Override
    public void observeCallback() {
        // Both coroutines run in the activity's lifecycle scope, so they are cancelled when it is
        // destroyed. CoroutineStart.DEFAULT schedules each one right away, and neither waits for
        // the other.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> new RegisterActivityStartedCollector(this).invoke((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> RegisterLifecycleCoroutineKt.registerLifecycleCoroutine(this, (kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The field is cleared before refreshSmsButtonState because that method returns early
        // while countDownTimer is non-null; in the reverse order the button would be left
        // untouched when the user comes back.
        CountdownTimer value = this.countDownTimer;
        if (value != null) {
            value.cancel();
            this.countDownTimer = null;
            refreshSmsButtonState(this, true);
        }
    }

    public static final int INITIAL_FLAG = 0;
}
