/*
 * Shows one order's details, fetched by the id in the launch extras, and lets the user pay it with
 * WeChat or Alipay or cancel it. A pay press goes through payWithSelectedChannel, which fetches
 * app pay parameters and hands them to launchWeChatPay or launchAlipayPay. WeChat outcomes arrive
 * in two ways: through the payResults flow collected in observeCallback, or through
 * checkReturnFromApp and verifyWeChatReturn, which query the server when the user comes back. The
 * WeChat attempt lives in payAttempts, while pendingOrderId, paymentJob and alipayInProgress are
 * shared by these paths and cleared together by resetPaymentState. bindOrderDetail redraws every
 * section from one PintuanOrderItem and restarts the pay countdown while the order can still be
 * paid.
 */
package com.zalsavex.app.ui.orderdetail

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.CreateOrderResult
import com.zalsavex.app.data.entity.PintuanOrderItem
import com.zalsavex.app.data.entity.PintuanOrderEntityKt
import com.zalsavex.app.data.repository.PaymentRepository
import com.zalsavex.app.databinding.ActivityOrderDetailBinding
import com.zalsavex.app.ui.payment.PaymentResultActivity
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AlipayHelper
import unnamed.BaseBindingActivity
import unnamed.CommonDialog
import unnamed.OrderDetailStyler
import unnamed.PayChannel
import unnamed.AttemptTracker as PaymentAttemptTracker
import unnamed.PaymentPhase
import com.blankj.utilcode.util.SpanUtils
import unnamed.WeChatPayHelper
import unnamed.acceptClick
import unnamed.bindOrderPrices
import unnamed.formatUnixSecondsAsDateTime
import unnamed.gone
import unnamed.loadRoundImage
import unnamed.cancelOrder
import unnamed.payWithAlipay
import unnamed.visible
import unnamed.visibleGone

class OrderDetailActivity : BaseBindingActivity<ActivityOrderDetailBinding>() {
    @Inject
    lateinit var paymentRepository: PaymentRepository

    /**
     * Read lazily from the launch intent. A missing extra gives 0, which requestData treats as
     * invalid and closes the screen. The companion's extras() builds the matching bundle.
     */
    val orderId: Long by lazy { intent.getLongExtra(EXTRA_ORDER_ID, 0L) }

    /**
     * Order id returned by the pay-params request. launchPaymentResult prefers it over orderId, so
     * the result screen checks the order that was actually dispatched. It is null when no payment
     * is out.
     */
    internal var pendingOrderId: Long? = null
    /**
     * Mirrors the last onWindowFocusChanged value, because checkReturnFromApp only verifies while
     * the window is focused.
     */
    private var hasWindowFocus = false

    /**
     * Channel used by the next pay press. It is saved in onSaveInstanceState under
     * EXTRA_SELECTED_CHANNEL and restored in initView.
     */
    private var selectedChannel = PayChannel.WECHAT
    /**
     * Last order bound by bindOrderDetail. payWithSelectedChannel checks its canPay, and
     * verifyWeChatReturn redraws it as unpayable when a detail reload fails.
     */
    private var orderItem: PintuanOrderItem? = null
    /**
     * One-second countdown loop started by bindOrderDetail. It is cancelled and replaced on each
     * rebind, so only one loop writes tvCountdown.
     */
    private var countdownJob: Job? = null
    /**
     * Running server check of a WeChat return. checkReturnFromApp does not start another while it
     * is active, and resetPaymentState cancels it.
     */
    private var paymentJob: Job? = null
    /**
     * Set by onCountdownExpired before it reloads the order. While true, later expiries start no
     * further reload.
     */
    internal var isNavigating = false

    /** Set while an Alipay payment is being requested or processed. */
    internal var alipayInProgress = false
    /**
     * Holds the WeChat attempt: its id, phase, whether the app was left, and the order id given to
     * markDispatched. Alipay never uses it; alipayInProgress guards that channel.
     */
    internal val payAttempts = PaymentAttemptTracker()

    override fun initViewBinding() {
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
    }

    /**
     * Every click handler here acts only when acceptClick(CLICK_INTERVAL_MS) returns true for that
     * view.
     */
    override fun initView(extras: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { finish() }
        val tvCancelOrder = binding.tvCancelOrder
        tvCancelOrder.setOnClickListener {
            if (tvCancelOrder.acceptClick(CLICK_INTERVAL_MS)) {
                showCancelConfirmDialog()
            }
        }
        // Restores the channel saved by onSaveInstanceState. A missing or unknown name falls back
        // to WECHAT, as a first launch does.
        selectChannel(
            savedState?.getString(EXTRA_SELECTED_CHANNEL)
                ?.let { name -> PayChannel.entries.find { it.name == name } } ?: PayChannel.WECHAT,
        )
        val btnPayWechat = binding.btnPayWechat
        btnPayWechat.setOnClickListener {
            if (btnPayWechat.acceptClick(CLICK_INTERVAL_MS)) {
                selectChannel(
                    PayChannel.WECHAT,
                )
            }
        }
        val btnPayAlipay = binding.btnPayAlipay
        btnPayAlipay.setOnClickListener {
            if (btnPayAlipay.acceptClick(CLICK_INTERVAL_MS)) {
                selectChannel(
                    PayChannel.ALIPAY,
                )
            }
        }
        val btnPay = binding.btnPay
        btnPay.setOnClickListener {
            if (btnPay.acceptClick(CLICK_INTERVAL_MS)) {
                payWithSelectedChannel()
            }
        }
        OrderDetailStyler.applyAmountGlow(binding.tvPayPrice)
        OrderDetailStyler.applyAmountGlow(binding.tvPayAmount)
    }

    override fun observeCallback() {
        // Collects WeChat result codes for as long as lifecycleScope lives. handleWeChatPayResult
        // drops any code that arrives when no attempt is current.
        lifecycleScope.launch {
            WeChatPayHelper.INSTANCE.payResults.collect { errCode -> handleWeChatPayResult(errCode) }
        }
    }

    override fun requestData() {
        // An id of 0 or below means the extra was missing, so there is nothing to load.
        if (orderId <= 0L) {
            finish()
            return
        }
        loadOrder(showLoading = true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_SELECTED_CHANNEL, selectedChannel.name)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Resume is one of two triggers for verifying a WeChat return; regaining focus is the
        // other. checkReturnFromApp requires both states to hold.
        checkReturnFromApp()
    }

    override fun onPause() {
        // Records on payAttempts that the app was left. checkReturnFromApp needs current.leftApp
        // before it verifies.
        payAttempts.noteAppLeft()
        super.onPause()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hasWindowFocus = hasFocus
        // Losing focus is noted as leaving too, since another window can take focus without
        // pausing the activity.
        if (hasFocus) {
            checkReturnFromApp()
        } else {
            payAttempts.noteAppLeft()
        }
    }

    /**
     * Verifies the return from WeChat only while resumed and focused, after the app was left.
     * Avoids duplicate parallel jobs via [paymentJob].
     */
    fun checkReturnFromApp() {
        // The attempt id is captured here, so verifyWeChatReturn does nothing if a newer attempt
        // has replaced this one by the time it runs.
        val current = payAttempts.current ?: return
        if (!hasWindowFocus) return
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        if (current.phase != PaymentPhase.WAITING_FOR_RETURN) return
        if (!current.leftApp) return
        if (paymentJob?.isActive == true) return
        paymentJob = lifecycleScope.launch { verifyWeChatReturn(current.id) }
    }

    /**
     * Used by requestData with a loading dialog and by the pay path for a silent refresh. The
     * dialog is hidden after either outcome. A failure only shows the error message and keeps the
     * previous binding.
     */
    private fun loadOrder(showLoading: Boolean) {
        lifecycleScope.launch {
            if (showLoading) {
                this@OrderDetailActivity.showLoadingDialog()
            }
            paymentRepository
                .fetchOrderDetail(orderId)
                .onSuccess { bindOrderDetail(it.order) }
                .onFailure { ToastUtils.showShort(it.message) }
            hideLoadingDialog()
        }
    }

    private fun showCancelConfirmDialog() {
        // Showing a DialogFragment after state is saved throws, so the press is ignored then.
        if (supportFragmentManager.isStateSaved) return
        // The confirm callback starts cancelOrder on lifecycleScope. isCancelable false means back
        // or an outside touch cannot dismiss the dialog.
        CommonDialog(
            getString(R.string.tv_order_cancel_title),
            getString(R.string.tv_order_cancel_message),
            { _: Any? -> lifecycleScope.launch { cancelOrder(this@OrderDetailActivity) } },
            null,
            false,
            true,
            false,
            getString(R.string.tv_determine),
            getString(R.string.tv_cancel),
        ).apply { isCancelable = false }.show(supportFragmentManager, "order_detail_cancel_confirm_dialog")
    }

    private fun payWithSelectedChannel() {
        val order = orderItem
        val current = payAttempts.current
        // A failed verification turns the pay button into a retry. Any running check is cancelled
        // and the same attempt, with its dispatched order id, is verified again instead of
        // creating a new payment.
        if (current?.phase == PaymentPhase.VERIFICATION_FAILED) {
            val retry = payAttempts.current
            if (retry == null || retry.phase != PaymentPhase.VERIFICATION_FAILED) return
            paymentJob?.cancel()
            paymentJob = lifecycleScope.launch { verifyWeChatReturn(retry.id) }
            return
        }
        // The user is already back from WeChat with focus, so this press only triggers the pending
        // verification. checkReturnFromApp still skips it if one is running.
        if (current != null && current.phase == PaymentPhase.WAITING_FOR_RETURN && current.leftApp &&
            hasWindowFocus
        ) {
            checkReturnFromApp()
            return
        }
        // Any other live WeChat attempt, or an Alipay request in flight, blocks a second payment.
        if (payAttempts.current != null || alipayInProgress) {
            ToastUtils.showShort(getString(R.string.tv_pay_processing))
            return
        }
        // Example: the countdown ran out and the server now says canPay is false. The toast
        // explains this, and a silent reload redraws the order with the pay button hidden.
        if (order == null || !order.canPay) {
            ToastUtils.showShort(getString(R.string.tv_order_cannot_pay))
            loadOrder(showLoading = false)
            return
        }
        if (supportFragmentManager.isStateSaved) return

        val channel = selectedChannel
        // For WeChat the attempt is opened before the network call, so a second press already sees
        // it. A null from begin() is handled as a payment in progress. Alipay gets no attempt id.
        val wechatAttempt =
            if (channel == PayChannel.WECHAT) {
                payAttempts.begin() ?: run {
                    ToastUtils.showShort(getString(R.string.tv_pay_processing))
                    return
                }
            } else {
                null
            }
        if (channel == PayChannel.ALIPAY) {
            if (alipayInProgress) {
                ToastUtils.showShort(getString(R.string.tv_pay_processing))
                return
            }
            // Cleared when the request fails or by resetPaymentState.
            alipayInProgress = true
        }

        // On success the result type picks the launcher; a WeChat result without an attempt, or
        // any other type, launches nothing. On failure the WeChat attempt is closed and the Alipay
        // flag cleared, so pay can be pressed again.
        lifecycleScope.launch {
            paymentRepository
                .fetchAppPayParams(orderId, channel)
                .onSuccess { result ->
                    if (result is CreateOrderResult.WeChat && wechatAttempt != null) {
                        launchWeChatPay(result, wechatAttempt)
                    } else if (result is CreateOrderResult.Alipay) {
                        launchAlipayPay(result)
                    }
                }.onFailure { error ->
                    if (wechatAttempt != null) {
                        payAttempts.finish(wechatAttempt)
                    }
                    alipayInProgress = false
                    ToastUtils.showShort(error.message)
                }
        }
    }

    /**
     * Each failure before WeChat opens closes the attempt, so the next press can begin a new one.
     */
    internal fun launchWeChatPay(result: CreateOrderResult.WeChat, attemptId: Long) {
        if (!WeChatPayHelper.INSTANCE.isConfigured()) {
            payAttempts.finish(attemptId)
            ToastUtils.showShort(getString(R.string.tv_wechat_app_id_not_configured))
            return
        }
        if (!WeChatPayHelper.INSTANCE.isWeChatInstalled(this)) {
            payAttempts.finish(attemptId)
            ToastUtils.showShort(getString(R.string.tv_wechat_not_installed))
            return
        }
        // If markDispatched returns false, pendingOrderId is cleared again and WeChat is not
        // opened, with no toast.
        pendingOrderId = result.orderId
        if (!payAttempts.markDispatched(attemptId, result.orderId)) {
            pendingOrderId = null
            return
        }
        // A false from pay means WeChat did not open, so the attempt is closed with a failure
        // toast. On true the attempt waits for payResults or a return to the app.
        if (!WeChatPayHelper.INSTANCE.pay(this, result.params)) {
            pendingOrderId = null
            payAttempts.finish(attemptId)
            ToastUtils.showShort(getString(R.string.tv_pay_failed))
        }
    }

    /**
     * No install check or attempt is made for Alipay. alipayInProgress stays set until
     * resetPaymentState runs, for example through finishAlipayPaymentCancelled or
     * launchPaymentResult.
     */
    internal fun launchAlipayPay(result: CreateOrderResult.Alipay) {
        pendingOrderId = result.orderId
        AlipayHelper.registerApp(this)
        // payWithAlipay maps Alipay's result status: a cancel resets the state, every other
        // status opens the result screen, which checks the real payment status.
        lifecycleScope.launch { payWithAlipay(result) }
    }

    /**
     * Handles an Alipay cancel. It clears every payment field, not only the Alipay flag, before
     * showing the toast.
     */
    internal fun finishAlipayPaymentCancelled() {
        resetPaymentState()
        ToastUtils.showShort(getString(R.string.tv_pay_cancelled))
    }

    /**
     * A code with no current attempt is dropped, for example after a verification already reset
     * state. A user cancel closes the attempt and stops any check. Every other code, success or
     * error, opens the result screen.
     */
    private fun handleWeChatPayResult(errCode: Int) {
        val current = payAttempts.current ?: return
        val attemptId = current.id
        if (errCode == WECHAT_ERR_USER_CANCEL) {
            payAttempts.finish(attemptId)
            paymentJob?.cancel()
            paymentJob = null
            pendingOrderId = null
            ToastUtils.showShort(getString(R.string.tv_pay_cancelled))
            return
        }
        launchPaymentResult(PayChannel.WECHAT)
    }

    internal suspend fun verifyWeChatReturn(attemptId: Long) {
        val current = payAttempts.current
        if (current == null || current.id != attemptId) return
        // The order id recorded by markDispatched is preferred; an attempt without one falls back
        // to this screen's order.
        val orderId = current.orderId ?: this.orderId

        val statusResult = paymentRepository.queryPayStatus(orderId)
        // Re-checked after every suspension, because the user can cancel or retry while a request
        // is pending, and a stale result must not touch a newer attempt.
        if (!payAttempts.isCurrentAttempt(attemptId)) return
        // A failed status query marks the attempt failed, which makes the pay button a retry.
        val data = statusResult.getOrElse {
            markVerificationFailed(attemptId)
            return
        }
        // When paid, the screen goes straight to the result screen for the dispatched order.
        if (data.isPaid) {
            pendingOrderId = orderId
            launchPaymentResult(PayChannel.WECHAT)
            return
        }
        // When not paid, the order is reloaded to decide between keeping a retry and resetting.
        val detailResult = paymentRepository.fetchOrderDetail(orderId)
        if (!payAttempts.isCurrentAttempt(attemptId)) return
        detailResult
            .onSuccess { detail ->
                val displayOrder =
                    if (data.isTerminalFailure) {
                        detail.order.copy(canPay = false, canCancel = false)
                    } else {
                        detail.order
                    }
                bindOrderDetail(displayOrder)
                // The attempt is kept as a retry only if the failure is not terminal, the order is
                // still payable and the status is anything but unpaid. Example: an unpaid order
                // that is still payable resets, so the user can pay afresh.
                if (!data.isTerminalFailure && detail.order.canPay &&
                    !data.paymentStatus.equals("unpaid", ignoreCase = true)
                ) {
                    markVerificationFailed(attemptId)
                } else {
                    resetPaymentState()
                }
            }.onFailure {
                // Without fresh detail, a terminal failure still redraws the last bound order as
                // unpayable; any other case counts as a failed check.
                if (data.isTerminalFailure) {
                    orderItem?.let { order ->
                        bindOrderDetail(order.copy(canPay = false, canCancel = false))
                    }
                    resetPaymentState()
                } else {
                    markVerificationFailed(attemptId)
                }
            }
    }

    fun markVerificationFailed(attemptId: Long) {
        // The toast shows only when payAttempts.markVerificationFailed returns true for this id.
        if (!payAttempts.markVerificationFailed(attemptId)) return
        ToastUtils.showShort(getString(R.string.tv_pay_status_check_failed))
    }

    /**
     * Clears both channels' state and cancels the running verification. countdownJob and the bound
     * order are left untouched.
     */
    fun resetPaymentState() {
        pendingOrderId = null
        paymentJob?.cancel()
        paymentJob = null
        payAttempts.reset()
        alipayInProgress = false
    }

    /**
     * Only records the choice and sets the two buttons' selected state; it starts nothing.
     */
    fun selectChannel(channel: PayChannel) {
        selectedChannel = channel
        binding.btnPayWechat.isSelected = channel == PayChannel.WECHAT
        binding.btnPayAlipay.isSelected = channel == PayChannel.ALIPAY
    }

    fun bindOrderDetail(order: PintuanOrderItem) {
        orderItem = order
        bindOrderPrices(binding, order)

        // Group orders are titled by leader or member mode and node products by type; any other
        // order uses the server title.
        binding.tvOrderTitle.text = when {
            order.isGroupOrder ->
                if (order.detail.groupMode.equals("leader", ignoreCase = true)) {
                    getString(R.string.tv_order_title_group_leader)
                } else {
                    getString(R.string.tv_order_title_group_normal)
                }
            order.productType == "shared_node" ->
                getString(R.string.tv_order_title_shared)
            order.productType == "private_node" ->
                getString(R.string.tv_order_title_private, order.detail.ipType.ifBlank { "--" })
            else -> order.title
        }
        OrderDetailStyler.bindOrderNumber(binding.tvOrderId, order.orderId)
        // A known status maps to its text, background and text colour; an unknown status hides the
        // badge.
        when (order.status.lowercase(Locale.ROOT)) {
            "pending_payment" -> Triple(
                R.string.tv_purchase_status_pending_payment,
                R.drawable.bg_purchase_record_status_pending,
                R.color.purchase_record_status_pending_text,
            )
            "activated" -> Triple(
                R.string.tv_purchase_status_activated,
                R.drawable.bg_purchase_record_status_success,
                R.color.purchase_record_status_success_text,
            )
            "pending_activation" -> Triple(
                R.string.tv_purchase_status_pending_activation,
                R.drawable.bg_purchase_record_status_success,
                R.color.purchase_record_status_success_text,
            )
            "expired" -> Triple(
                R.string.tv_purchase_status_expired,
                R.drawable.bg_purchase_record_status_neutral,
                R.color.purchase_record_text_tertiary,
            )
            "cancelled" -> Triple(
                R.string.tv_purchase_status_cancelled,
                R.drawable.bg_purchase_record_status_neutral,
                R.color.purchase_record_text_tertiary,
            )
            else -> null
        }.let { badge ->
            binding.tvOrderStatusBadge.visibleGone(badge != null)
            if (badge != null) {
                binding.tvOrderStatusBadge.apply {
                    setText(badge.first)
                    setBackgroundResource(badge.second)
                    setTextColor(getColor(badge.third))
                }
            }
        }

        val ipTypeSpan = SpanUtils.with(binding.tvIpType)
        ipTypeSpan.append(getString(R.string.tv_order_ip_type_label))
        ipTypeSpan.append(order.detail.ipType.ifBlank { "--" })
        // In SpanUtils a style applies to the span appended last, so only the ip type value is
        // bold.
        ipTypeSpan.setBold()
        ipTypeSpan.create()
        OrderDetailStyler.emphasizeValue(binding.tvIpType)
        // The member row appears only for group orders with at least one member.
        if (order.isGroupOrder && order.detail.memberCount > 0) {
            val memberSpan = SpanUtils.with(binding.tvMemberCount)
            memberSpan.append(getString(R.string.tv_order_member_count_label))
            memberSpan.append(getString(R.string.tv_order_member_count, order.detail.memberCount))
            memberSpan.setBold()
            memberSpan.create()
            OrderDetailStyler.emphasizeValue(binding.tvMemberCount)
            binding.tvMemberCount.visible()
        } else {
            binding.tvMemberCount.gone()
        }
        val region = PintuanOrderEntityKt.displayRegion(order.detail)
        binding.tvRegion.visibleGone(region.isNotBlank())
        binding.tvRegion.text = getString(R.string.tv_purchase_region, region)
        OrderDetailStyler.emphasizeValue(binding.tvRegion)

        // The game row appears only when there is a game name. The region name, when present, is
        // added in full-width parentheses.
        if (order.detail.gameName.isBlank()) {
            binding.layoutGame.gone()
        } else {
            binding.tvGameName.text =
                if (order.detail.regionName.isBlank()) {
                    order.detail.gameName
                } else {
                    "${order.detail.gameName}（${order.detail.regionName}）"
                }
            binding.ivGameIcon.loadRoundImage(order.detail.gameIcon)
            binding.layoutGame.visible()
        }

        if (order.amount.discountLabel.isBlank()) {
            binding.tvDiscount.gone()
        } else {
            binding.tvDiscount.text = order.amount.discountLabel
            binding.tvDiscount.visible()
        }

        // The order's own status wins; a blank one falls back to the payment record's status.
        val paymentStatus = order.paymentStatus.ifBlank { order.payment.paymentStatus }
        val paid = paymentStatus.equals("paid", ignoreCase = true)
        val hasDetailRows = bindOrderDetailPayment(order, paymentStatus, paid)

        // Hide the whole meta block when no detail row has content.
        binding.layoutMetaRows.visibleGone(hasDetailRows)
        binding.dividerMeta.visibleGone(hasDetailRows)
        bindOrderMeta(order, paymentStatus)

        // Pay and cancel visibility come straight from the server flags.
        val canPay = order.canPay
        binding.btnPay.visibleGone(canPay)
        binding.layoutBottom.visibleGone(canPay)
        binding.tvCancelOrder.visibleGone(order.canCancel)
        if (canPay) {
            // Example: expiresIn 125 first shows 2 and 5, then ticks down once a second. After 125
            // ticks the row hides and onCountdownExpired reloads the order. A value of 0 or below
            // reloads at once.
            val expiresIn = order.expiresIn
            // The previous loop is cancelled first, so a rebind never leaves two loops.
            // isNavigating in onCountdownExpired stops a reload loop if the reloaded order is
            // still payable with no time left.
            countdownJob?.cancel()
            countdownJob = null
            if (expiresIn <= 0L) {
                binding.layoutCountdown.gone()
                onCountdownExpired()
            } else {
                binding.layoutCountdown.visible()
                countdownJob = lifecycleScope.launch {
                    var remaining = expiresIn
                    while (remaining > 0L) {
                        binding.tvCountdown.text = formatCountdown(remaining)
                        delay(1000L)
                        remaining--
                    }
                    binding.layoutCountdown.gone()
                    onCountdownExpired()
                }
            }
        } else {
            countdownJob?.cancel()
            countdownJob = null
            binding.layoutCountdown.gone()
        }

        bindOrderValidityNotice(order)
    }

    /**
     * Whole minutes and leftover seconds; for example, 125 gives 2 and 5. The format string
     * decides the padding.
     */
    internal fun formatCountdown(seconds: Long): String =
        getString(R.string.tv_order_countdown_format, seconds / 60L, seconds % 60L)

    /**
     * Payment detail rows: validity days, quantity, payment status, gateway and trade no.
     * Returns whether any detail row, the unit price row included, is visible.
     */
    private fun bindOrderDetailPayment(
        order: PintuanOrderItem,
        paymentStatus: String,
        paid: Boolean,
    ): Boolean {
        val detail = order.detail

        val hasValidity = detail.validityDays > 0
        binding.tvValidityDays.visibleGone(hasValidity)
        if (hasValidity) {
            binding.tvValidityDays.text =
                resources.getQuantityString(
                    R.plurals.tv_order_validity_days,
                    detail.validityDays,
                    detail.validityDays,
                )
            OrderDetailStyler.emphasizeValue(binding.tvValidityDays)
        }

        val hasQuantity = detail.quantity > 0
        bindOptionalText(
            binding.tvQuantity,
            hasQuantity,
            R.string.tv_order_quantity,
            detail.quantity,
        )

        // Unit price visibility is read from the view itself, so bindOrderPrices must run before
        // this, as it does in bindOrderDetail.
        val hasUnitPrice = binding.tvUnitPrice.visibility == View.VISIBLE
        val hasPaymentStatus = paymentStatus.isNotBlank()
        // Known statuses get localized labels; any other non-blank status is shown as received.
        val paymentStatusLabel =
            when (paymentStatus.lowercase(Locale.ROOT)) {
                "closed" -> getString(R.string.tv_order_payment_closed)
                "expired" -> getString(R.string.tv_purchase_status_expired)
                "unpaid" -> getString(R.string.tv_order_payment_unpaid)
                "refunded" -> getString(R.string.tv_order_payment_refunded)
                "paid" -> getString(R.string.tv_order_payment_paid)
                "exception" -> getString(R.string.tv_order_payment_exception)
                else -> paymentStatus
            }
        bindOptionalText(
            binding.tvPaymentStatus,
            hasPaymentStatus,
            R.string.tv_order_payment_status,
            paymentStatusLabel,
        )
        // The gateway and trade number rows appear only for orders whose status is exactly paid.
        val hasGateway = paid && order.payment.gateway.isNotBlank()
        bindOptionalText(
            binding.tvPaymentGateway,
            hasGateway,
            R.string.tv_order_payment_gateway,
            order.payment.gateway,
        )

        val hasOutTradeNo =
            paid && order.payment.outTradeNo.isNotBlank()
        bindOptionalText(
            binding.tvOutTradeNo,
            hasOutTradeNo,
            R.string.tv_order_out_trade_no,
            order.payment.outTradeNo,
        )

        // Any visible row, validity included, keeps the meta block and its divider shown.
        return listOf(
            hasQuantity,
            hasUnitPrice,
            hasPaymentStatus,
            hasGateway,
            hasOutTradeNo,
            hasValidity,
        ).any { it }
    }

    /**
     * Time rows at the bottom (created / paid / expire). The expire row shows the pay deadline
     * for unpaid orders and the node expiry once paid.
     */
    private fun bindOrderMeta(
        order: PintuanOrderItem,
        paymentStatus: String,
    ) {
        // Timestamps are Unix seconds; a value of 0 or below hides the row.
        val hasCreated = order.createdAt > 0
        binding.tvCreatedTime.visibleGone(hasCreated)
        if (hasCreated) {
            binding.tvCreatedTime.text =
                getString(
                    R.string.tv_order_created_time,
                    order.createdAt.formatUnixSecondsAsDateTime(),
                )
        }

        // Here paid means any non-blank status except unpaid, so refunded or closed also count.
        // This is looser than the exact "paid" check in bindOrderDetail.
        val paid =
            paymentStatus.isNotBlank() && !paymentStatus.equals(
                "unpaid",
                ignoreCase = true,
            )
        val hasPaid = paid && order.paidAt > 0
        binding.tvPaidTime.visibleGone(hasPaid)
        if (hasPaid) {
            binding.tvPaidTime.text =
                getString(
                    R.string.tv_order_paid_time,
                    order.paidAt.formatUnixSecondsAsDateTime(),
                )
        }

        // Example: an unpaid order with expireAt set shows the pay deadline. A paid order shows
        // nodeExpireAt instead, and a 0 there hides the row.
        val expireAt = if (paid) order.nodeExpireAt else order.expireAt
        val hasExpire = expireAt > 0
        binding.tvExpireTime.visibleGone(hasExpire)
        if (hasExpire) {
            binding.tvExpireTime.text =
                getString(
                    if (paid) {
                        R.string.tv_purchase_expire_time
                    } else {
                        R.string.tv_order_pay_deadline
                    },
                    expireAt.formatUnixSecondsAsDateTime(),
                )
        }
    }

    /**
     * Group orders take their notice from groupStatus and node products from the payment's
     * fulfillmentStatus. Unknown values or other products hide the rules block.
     */
    private fun bindOrderValidityNotice(order: PintuanOrderItem) {
        val noticeRes =
            when {
                order.isGroupOrder -> {
                    when (order.groupStatus.lowercase(Locale.ROOT)) {
                        "forming" -> R.string.tv_order_group_status_forming
                        "waiting_node" -> R.string.tv_order_group_status_waiting_node
                        "success_pending_node" ->
                            R.string.tv_order_group_status_success_pending_node
                        "active" -> R.string.tv_order_group_status_active
                        "group_failed" ->
                            R.string.tv_order_group_status_group_failed
                        "refunding" -> R.string.tv_order_group_status_refunding
                        "refunded" -> R.string.tv_order_group_status_refunded
                        else -> null
                    }
                }
                // An active node fulfillment reuses the group active text.
                order.productType == "shared_node" ||
                    order.productType == "private_node" -> {
                    when (order.payment.fulfillmentStatus.lowercase(Locale.ROOT)) {
                        "active" ->
                            R.string.tv_order_group_status_active
                        "pending_activation" ->
                            R.string.tv_order_fulfillment_pending_activation
                        "pending" ->
                            R.string.tv_order_fulfillment_pending
                        "expired" -> R.string.tv_order_fulfillment_expired
                        "cancelled" ->
                            R.string.tv_order_fulfillment_cancelled
                        else -> null
                    }
                }
                else -> null
            }
        if (noticeRes == null) {
            binding.groupBuyingRules.gone()
            return
        }
        binding.tvValidityNotice.setText(noticeRes)
        binding.groupBuyingRules.visible()
    }

    fun bindOptionalText(
        label: AppCompatTextView,
        visible: Boolean,
        labelResId: Int,
        vararg formatArgs: Any,
    ) {
        // A hidden row keeps its old text; a visible one is formatted from the resource and args,
        // then styled.
        label.visibleGone(visible)
        if (visible) {
            label.text = getString(labelResId, *formatArgs)
            OrderDetailStyler.emphasizeValue(label)
        }
    }

    fun onCountdownExpired() {
        // Once set, isNavigating stops later expiries from reloading again. A failed reload
        // changes nothing on screen.
        if (isNavigating || isFinishing || isDestroyed) return
        lifecycleScope.launch {
            isNavigating = true
            paymentRepository
                .fetchOrderDetail(orderId)
                .onSuccess { bindOrderDetail(it.order) }
        }
    }

    fun launchPaymentResult(channel: PayChannel) {
        // The order id is read before resetPaymentState clears pendingOrderId.
        val oid = pendingOrderId ?: orderId
        resetPaymentState()
        startActivity(PaymentResultActivity.intent(this, oid, channel))
    }

    override fun onDestroy() {
        // Stops the countdown and verification jobs before the base teardown.
        countdownJob?.cancel()
        countdownJob = null
        paymentJob?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_ORDER_ID = "extra_order_id"
        private const val EXTRA_SELECTED_CHANNEL = "order_detail_selected_pay_channel"
        private const val CLICK_INTERVAL_MS = 300L

        /** WeChat result code for a payment cancelled by the user. */
        private const val WECHAT_ERR_USER_CANCEL = -2

        /**
         * Builds the bundle for starting this screen; orderId reads it back under the same key.
         */
        fun extras(orderId: Long) =
            Bundle().apply {
                putLong(EXTRA_ORDER_ID, orderId)
            }
    }
}
