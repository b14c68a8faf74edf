/*
 * Shows the outcome of paying an order through a payment channel. The order id and channel string
 * are read lazily from the intent extras that Companion.intent writes. The channel picks the
 * WeChat or Alipay icon, the colours and the back-button background. initView puts the screen into
 * a querying state, and requestData starts one status-poll job unless the order id is invalid or
 * the query has ended. showSuccessState and showFailureState mark the query finished, cancel the
 * job and show the result views, and onDestroy cancels any running job.
 */
package com.zalsavex.app.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalsavex.app.R;
import com.zalsavex.app.data.repository.PaymentRepository;
import com.zalsavex.app.databinding.ActivityPaymentResultBinding;

import unnamed.ClickDismissListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PayChannel;
import unnamed.PaymentResultActivityBase;
import unnamed.PaymentStatusPollCoroutine;
import unnamed.ViewUtils2;

public final class PaymentResultActivity extends PaymentResultActivityBase {
    
    public static final PaymentResultActivity.Companion Companion = new PaymentResultActivity.Companion(null);

    /**
     * Defaults to 0 when the extra is missing; requestData treats that as invalid and closes the
     * screen.
     */
    public final kotlin.Lazy orderId$delegate = kotlin.LazyKt.lazy(() -> getIntent().getLongExtra("extra_order_id", 0L));
    
    /**
     * Null when the extra is missing; null or any value other than the WeChat API value gets the
     * Alipay styling.
     */
    public final kotlin.Lazy channel$delegate = kotlin.LazyKt.lazy(() -> getIntent().getStringExtra("extra_channel"));
    
    /**
     * Set once a result is shown; after that requestData launches no further poll.
     */
    public boolean queryFinished;

    public PaymentRepository paymentRepository;

    /**
     * Handle of the running status poll, cancelled when a result is shown and in onDestroy.
     */
    public Job queryJob;

    public PaymentResultActivity() {
    }

    /** The intent that opens this screen for the order paid through the channel; see Companion.intent. */
    public static Intent intent(Context context, long orderId, PayChannel channel) {
        return Companion.intent(context, orderId, channel);
    }

    public static final long _access$getOrderId(PaymentResultActivity activity) {
        return ((Number) activity.orderId$delegate.getValue()).longValue();
    }

    /**
     * Marks the query finished and cancels the poll, so a later requestData can't restart it. The
     * amount stays hidden and the message is shown in the failure red.
     */
    public static final void _access$showFailureState(PaymentResultActivity activity, String message) {
        activity.queryFinished = true;
        Job job = activity.queryJob;
        if (job != null) {
            job.cancel(null);
        }
        ((ActivityPaymentResultBinding) activity.getBinding()).ivStatusIcon.setImageResource(activity.getStatusIconRes());
        ProgressBar progressQuery = ((ActivityPaymentResultBinding) activity.getBinding()).progressQuery;
        ViewUtils2.gone(progressQuery);
        AppCompatTextView tvAmount = ((ActivityPaymentResultBinding) activity.getBinding()).tvAmount;
        ViewUtils2.gone(tvAmount);
        ((ActivityPaymentResultBinding) activity.getBinding()).tvStatus.setText(message);
        ((ActivityPaymentResultBinding) activity.getBinding()).tvStatus.setTextColor(activity.getColor(R.color.payFailRed));
    }

    /**
     * Ends the query the same way as the failure path, then shows the amount and a bold status in
     * the channel colour. The status size uses unit 0 (pixels) because getDimension already
     * returns pixels.
     */
    public static final void _access$showSuccessState(PaymentResultActivity activity, double amount) {
        activity.queryFinished = true;
        Job job = activity.queryJob;
        if (job != null) {
            job.cancel(null);
        }
        ((ActivityPaymentResultBinding) activity.getBinding()).ivStatusIcon.setImageResource(activity.getStatusIconRes());
        ProgressBar progressQuery = ((ActivityPaymentResultBinding) activity.getBinding()).progressQuery;
        ViewUtils2.gone(progressQuery);
        AppCompatTextView tvAmount = ((ActivityPaymentResultBinding) activity.getBinding()).tvAmount;
        ViewUtils2.visible(tvAmount);
        TextView tvAmountText = ((ActivityPaymentResultBinding) activity.getBinding()).tvAmount;
        // 整数金额不显示小数部分
        long wholeAmount = (long) amount;
        // 25.0 casts to 25 and shows "25", while 25.5 shows "25.5". A NaN amount casts to 0, fails
        // the comparison and shows "NaN".
        tvAmountText.setText(activity.getString(R.string.tv_pay_amount_format,
                amount == wholeAmount ? String.valueOf(wholeAmount) : String.valueOf(amount)));
        ((ActivityPaymentResultBinding) activity.getBinding()).tvStatus.setText(R.string.tv_pay_success);
        ((ActivityPaymentResultBinding) activity.getBinding()).tvStatus.setTypeface(
                Typeface.create(((ActivityPaymentResultBinding) activity.getBinding()).tvStatus.getTypeface(), Typeface.BOLD));
        ((ActivityPaymentResultBinding) activity.getBinding()).tvStatus.setTextColor(
                Intrinsics.areEqual((String) activity.channel$delegate.getValue(), PayChannel.WECHAT.getApiValue())
                        ? activity.getColor(R.color.accent_green) : activity.getColor(R.color.accent_pale_blue));
        ((ActivityPaymentResultBinding) activity.getBinding()).tvStatus.setTextSize(0, activity.getResources().getDimension(R.dimen.sp_25));
    }

    public final long getOrderId() {
        return _access$getOrderId(this);
    }

    public final void showSuccessState(double amount) {
        _access$showSuccessState(this, amount);
    }

    public final void showFailureState(String message) {
        _access$showFailureState(this, message);
    }

    /**
     * Compares the raw channel string with the WeChat API value; any other value, including null,
     * gets the Alipay icon.
     */
    public final int getStatusIconRes() {
        return Intrinsics.areEqual((String) this.channel$delegate.getValue(), PayChannel.WECHAT.getApiValue()) ? R.drawable.ic_wechat : R.drawable.ic_alipay;
    }

    public final PaymentRepository getPaymentRepository() {
        PaymentRepository paymentRepository = this.paymentRepository;
        if (paymentRepository != null) {
            return paymentRepository;
        }
        // Throws UninitializedPropertyAccessException when nothing has been assigned through
        // setPaymentRepository yet.
        Intrinsics.throwUninitializedPropertyAccessException("paymentRepository");
        throw null;
    }

    /**
     * Resets every view to the querying state: spinner visible, amount hidden, and status in
     * regular secondary-coloured text at sp_16, given in pixels. The back button passes through
     * DebouncedClickListener with a 300 ms interval before it finishes the screen.
     */
    @Override
    public void initView(Bundle extras) {
        ((ActivityPaymentResultBinding) this.getBinding()).btnBack.setBackgroundResource(Intrinsics.areEqual((String)this.channel$delegate.getValue(), PayChannel.WECHAT.getApiValue()) ? R.drawable.selector_bg_team_leader_button : R.drawable.selector_btn_primary);
        ((ActivityPaymentResultBinding) this.getBinding()).progressQuery.setIndeterminateTintList(ColorStateList.valueOf(Intrinsics.areEqual((String)this.channel$delegate.getValue(), PayChannel.WECHAT.getApiValue()) ? this.getColor(R.color.accent_green) : this.getColor(R.color.accent_pale_blue)));
        ((ActivityPaymentResultBinding) this.getBinding()).toolbar.setNavigationOnClickListener(new ClickDismissListener(20, this));
        AppCompatTextView btnBack = ((ActivityPaymentResultBinding) this.getBinding()).btnBack;
        btnBack.setOnClickListener(new DebouncedClickListener(btnBack, 300L, this));
        ((ActivityPaymentResultBinding)this.getBinding()).ivStatusIcon.setImageResource(this.getStatusIconRes());
        ProgressBar progressQuery = ((ActivityPaymentResultBinding)this.getBinding()).progressQuery;
        ViewUtils2.visible(progressQuery);
        AppCompatTextView tvAmount = ((ActivityPaymentResultBinding)this.getBinding()).tvAmount;
        ViewUtils2.gone(tvAmount);
        ((ActivityPaymentResultBinding)this.getBinding()).tvStatus.setText(R.string.tv_pay_querying_status);
        ((ActivityPaymentResultBinding)this.getBinding()).tvStatus.setTypeface(Typeface.DEFAULT);
        ((ActivityPaymentResultBinding)this.getBinding()).tvStatus.setTextColor(this.getColor(R.color.textSecondary));
        ((ActivityPaymentResultBinding)this.getBinding()).tvStatus.setTextSize(0, this.getResources().getDimension(R.dimen.sp_16));
    }

    @Override
    public void initViewBinding() {
    ActivityPaymentResultBinding bindingInternal = ActivityPaymentResultBinding.inflate(this.getLayoutInflater());
    // Stored in binding so that getBinding in the other methods returns these views.
    this.binding = bindingInternal;
    }

    @Override
    public void observeCallback() {
    }

    @Override
    public final void onDestroy() {
        // Cancelled before super.onDestroy so the poll stops together with the screen.
        Job job = this.queryJob;
        if (job != null) {
            job.cancel(null);
        }

        super.onDestroy();
    }

    @Override
    public void requestData() {
        // A missing or non-positive order id leaves nothing to query, so the screen closes at
        // once.
        if (((Number)this.orderId$delegate.getValue()).longValue() <= 0L) {
            this.finish();
        } else {
            if (!this.queryFinished) {
                Job job = this.queryJob;
                // A new poll is launched only when none is active, so repeated requestData calls
                // don't start polls side by side.
                if (job == null || !job.isActive()) {
                    this.queryJob = PaymentStatusPollCoroutine.launchPaymentStatusPoll(this);
                }
            }
        }
    }

    public final void setPaymentRepository(PaymentRepository paymentRepository) {
        this.paymentRepository = paymentRepository;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Writes the two extras that the lazy delegates read. The channel is stored as its API
         * value string, which is the form every WeChat comparison uses.
         */
        public final Intent intent(Context context, long orderId, PayChannel channel) {
            Intent intent = new Intent(context, PaymentResultActivity.class);
            intent.putExtra("extra_order_id", orderId);
            intent.putExtra("extra_channel", channel.getApiValue());
            return intent;
        }
    }
}
