/*
 * Runs the login screen. initView builds the form card and the agreement text with two clickable
 * spans, wires six click listeners, then shows SMS-code mode. Listeners read the input fields and
 * dispatch LoginAction objects to the LoginViewModel, which viewModelDelegate resolves lazily.
 * observeCallback starts two lifecycle-scoped collectors. The countDownTimer field is shared
 * state: _access$startCountDown replaces it, the password branch of applyLoginMode cancels and
 * clears it, onPause cancels and clears it, and _access$refreshSmsButtonState leaves the code button
 * alone while the field is non-null.
 */
package com.zalsavex.app.ui.login;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import androidx.annotation.Nullable;

import com.zalsavex.app.R;
import com.zalsavex.app.databinding.ActivityLoginBinding;

import unnamed.BaseActivity;
import unnamed.CountdownTimer;
import unnamed.CountDownTickAction;
import unnamed.CardClipHelper;
import unnamed.LoginStateCollector2Kt;
import unnamed.LoginMode;
import unnamed.LoginUiCollectorKt;
import unnamed.LoginUiState;
import unnamed.PrivacyPolicySpan;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.ResourceStrings;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.transition.TransitionManager;
import com.blankj.utilcode.util.SpanUtils;
import unnamed.SwitchTask;
import unnamed.UserAgreementSpan;
import androidx.lifecycle.ViewModelLazy;
import unnamed.ViewUtils2;

/**
 * 登录页：登录卡片由 {@link CardClipHelper} 托管，双模式（验证码/密码）由 {@link #applyLoginMode(LoginMode)} 统一切换。
 */
public final class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    public static final int STABLE = 0;

    /**
     * Resolves LoginViewModel on the first getValue() from this activity's view model store,
     * default factory and creation extras. Passing null as the extras producer makes
     * CreationExtrasProducer fall back to the activity's default extras.
     */
    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new ViewModelStoreProducer(this),
            new DefaultViewModelFactoryProducer(this),
            new CreationExtrasProducer(null, this)
    );

    /**
     * Click targets appended to the agreement text in initView.
     */
    public final UserAgreementSpan userAgreementSpan = new UserAgreementSpan(this);
    public final PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);

    /** 验证码按钮倒计时 Timer，页面 onPause 时取消。 */
    @Nullable
    public CountdownTimer countDownTimer;

    public LoginMode loginMode;

    /**
     * These static accessors let the separate listener classes reach the binding and the view
     * model.
     */
    public static final ActivityLoginBinding access$getBinding(LoginActivity activity) {
        return activity.getBinding();
    }

    public static final LoginViewModel _access$getViewModel(LoginActivity activity) {
        return (LoginViewModel) activity.viewModelDelegate.getValue();
    }

    /** 仅在没有倒计时且处于验证码模式时更新获取验证码按钮。 */
    public static final void _access$refreshSmsButtonState(LoginActivity activity, boolean enabled) {
        // Returns without touching the button while any countdown object is stored or the current
        // UI state is not SMS_CODE, so a running countdown keeps control of the button. With no
        // timer in SMS mode, enabled=false disables the button and shows the fetching text, and
        // enabled=true restores the get-code text.
        if (activity.countDownTimer != null
                || ((LoginUiState) ((LoginViewModel) activity.viewModelDelegate.getValue()).getUiState().getValue()).getLoginMode() != LoginMode.SMS_CODE) {
            return;
        }
        activity.getBinding().btnGetCode.setEnabled(enabled);
        activity.getBinding().btnGetCode
                .setText(enabled ? ResourceStrings.getString(R.string.tv_get_code, null) : ResourceStrings.getString(R.string.tv_get_code_fetching, null));
    }

    /** 取消旧的倒计时并启动新的 60 秒倒计时。 */
    public static final void _access$startCountDown(LoginActivity activity) {
        // Cancelling the previous timer first keeps two countdowns from driving the button at
        // once. The new 60000 ms timer is stored before start(), so the refresh guard already sees
        // it.
        var timer = activity.countDownTimer;
        if (timer != null) timer.cancel();
        (activity.countDownTimer = new CountdownTimer(60000L, 1000L, new CountDownTickAction(6, activity), new SwitchTask(11, activity))).start();
    }

    @Override
    public void initViewBinding() {
        // Every getBinding() call in this class reads the binding created here.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
    }

    /** 启动协程收集 ViewModel 的状态。 */
    @Override
    public void observeCallback() {
        // Two separate coroutines, so the UI-state collector and the event collector each run on
        // their own in the activity's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> LoginStateCollector2Kt.collectLoginStateWhileStarted(this, (kotlin.coroutines.Continuation) continuation));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> LoginUiCollectorKt.LoginUiCollector(this, (kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public void requestData() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        var loginCard = getBinding().loginCard;
        {
            CardClipHelper.INSTANCE.clipCard(loginCard);
            // Each pair links an EditText to the container view it sits in.
            CardClipHelper.INSTANCE.bindFields(
                    new kotlin.Pair<>(getBinding().etPhone,    getBinding().phoneInputRow),
                    new kotlin.Pair<>(getBinding().etCode,     getBinding().codeInputContainer),
                    new kotlin.Pair<>(getBinding().etPassword, getBinding().passwordInputRow)
            );
        }

        var tvText = getBinding().tvUserAgreementPrivacy;
        {
            // Each colour applies to the piece appended just before it, and create() is called only
            // after every piece has been added.
            var spanBuilder = SpanUtils.with(tvText);
            spanBuilder.append(getString(R.string.tv_agreement_privacy_text));
            spanBuilder.setForegroundColor(getColor(R.color.home_text_secondary));
            spanBuilder.append("\n");
            spanBuilder.append(getString(R.string.tv_user_agreement_title));
            spanBuilder.setForegroundColor(getColor(R.color.login_link_text));
            spanBuilder.setClickSpan(this.userAgreementSpan);
            spanBuilder.append(" " + getString(R.string.tv_and) + " ");
            spanBuilder.setForegroundColor(getColor(R.color.home_text_secondary));
            spanBuilder.append(getString(R.string.tv_privacy_policy_title));
            spanBuilder.setForegroundColor(getColor(R.color.login_link_text));
            spanBuilder.setClickSpan(this.privacyPolicySpan);
            spanBuilder.create();
        }
        // LinkMovementMethod is what routes taps to the clickable spans. Without it,
        // userAgreementSpan and privacyPolicySpan would not respond.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());

        // All six listeners pass the same 300 ms value to ViewUtils2.acceptClick.
        getBinding().btnBack.setOnClickListener(new BackClickListener(getBinding().btnBack, 300L, this));
        getBinding().btnRegister.setOnClickListener(new RegisterClickListener(getBinding().btnRegister, 300L, this));
        getBinding().tvLoginModeSms.setOnClickListener(new SmsModeClickListener(getBinding().tvLoginModeSms, 300L, this));
        getBinding().tvLoginModePassword.setOnClickListener(new PasswordModeClickListener(getBinding().tvLoginModePassword, 300L, this));
        getBinding().btnGetCode.setOnClickListener(new GetCodeClickListener(getBinding().btnGetCode, 300L, this));
        getBinding().btnLogin.setOnClickListener(new LoginClickListener(getBinding().btnLogin, 300L, this));

        // The initial mode is applied directly, not through the view model.
        applyLoginMode(LoginMode.SMS_CODE);
    }

    /**
     * Shows the row for the chosen mode, resets the other mode's input, recolors the tabs, swaps
     * the indicator backgrounds and animates the change. Any value other than SMS_CODE is handled
     * as password mode.
     */
    public final void applyLoginMode(LoginMode mode) {
        boolean isSmsMode = mode == LoginMode.SMS_CODE;

        // 5. 启动布局过渡动画
        TransitionManager.beginDelayedTransition(getBinding().getRoot(), null);

        // 1. 显隐两个输入列
        ViewUtils2.visibleGone(getBinding().codeInputRow,     isSmsMode);
        ViewUtils2.visibleGone(getBinding().passwordInputRow, !isSmsMode);

        // 2. 切换到密码模式：取消倒计时，恢复按钮，清空验证码输入；否则清空密码输入
        if (!isSmsMode) {
            stopCountDown();
            var text = getBinding().etCode.getText();
            if (text != null) text.clear();
        } else {
            var text = getBinding().etPassword.getText();
            if (text != null) text.clear();
        }

        // 3. Tab 文字颜色
        int colorPrimary = getColor(R.color.me_blue);
        int colorSecondary = getColor(R.color.home_text_secondary);
        getBinding().tvLoginModeSms.setTextColor(isSmsMode ? colorPrimary : colorSecondary);
        getBinding().tvLoginModePassword.setTextColor(isSmsMode ? colorSecondary : colorPrimary);

        // 4. Tab 指示条：激活态使用指示条背景，未激活态透明
        int clrInactive = getColor(R.color.transparent);
        // One transparent drawable is given to whichever indicator is inactive.
        var transparentDrawable = new ColorDrawable(clrInactive);
        if (isSmsMode) {
            getBinding().viewIndicatorSms.setBackgroundResource(R.drawable.bg_login_tab_indicator);
            getBinding().viewIndicatorPassword.setBackground(transparentDrawable);
        } else {
            getBinding().viewIndicatorPassword.setBackgroundResource(R.drawable.bg_login_tab_indicator);
            getBinding().viewIndicatorSms.setBackground(transparentDrawable);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        stopCountDown();
    }

    /**
     * Cancels and clears the countdown and restores the code button. Nulling the field, not just
     * cancelling the timer, reopens the guard in _access$refreshSmsButtonState for later updates.
     */
    private void stopCountDown() {
        var timer = this.countDownTimer;
        if (timer != null) timer.cancel();
        this.countDownTimer = null;
        getBinding().btnGetCode.setEnabled(true);
        getBinding().btnGetCode.setText(ResourceStrings.getString(R.string.tv_get_code, null));
    }
}
