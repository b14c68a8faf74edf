package com.zalsavex.app.ui.orderdetail

import android.content.Intent
import android.view.View
import com.zalsavex.app.R
import com.zalsavex.app.Screens
import com.zalsavex.app.data.repository.PaymentRepository
import com.zalsavex.app.ui.payment.PaymentResultActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.Accounts
import unnamed.PayChannel
import java.util.concurrent.TimeUnit

/**
 * Job 8: an unpaid order's detail, paid by Alipay (the stand-in never pays), then the result screen's status polling;
 * counting down, paid by WeChat (no WeChat app here), then cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() {
            Accounts.standIn() // program.backend, before App runs RxHttpConfig.init
        }
    }

    @get:Rule
    val screens = Screens()

    @Test
    fun alipayLeavesTheOrderUnpaidAndTheResultScreenStopsAtConfirming() {
        Accounts.logIn("13800000002")
        val payments = PaymentRepository()
        val orderId = runBlocking { payments.createSharedOrder("month", 10002) }.getOrThrow().getResolvedOrderId()
        val app = RuntimeEnvironment.getApplication()
        val activity = screens.start(Robolectric.buildActivity(OrderDetailActivity::class.java, Intent(app, OrderDetailActivity::class.java).putExtras(OrderDetailActivity.extras(orderId))))
        val binding = activity.binding
        Screens.idleUntil { binding.tvOrderStatusBadge.text.toString() == app.getString(R.string.tv_purchase_status_pending_payment) }
        assertEquals(app.getString(R.string.tv_order_title_shared), binding.tvOrderTitle.text.toString())
        assertEquals(View.VISIBLE, binding.btnPay.visibility)

        // Alipay answers "cancelled": no result screen, the order stays unpaid and payable.
        binding.btnPayAlipay.performClick()
        binding.btnPay.performClick()
        Screens.idleUntil { Accounts.latestToastText() == app.getString(R.string.tv_pay_cancelled) }
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertEquals("unpaid", runBlocking { payments.queryPayStatus(orderId) }.getOrThrow().paymentStatus)

        // The result screen polls the status 30 times, 2 s apart, then says the payment is still being confirmed.
        val result = screens.start(Robolectric.buildActivity(PaymentResultActivity::class.java, PaymentResultActivity.intent(app, orderId, PayChannel.ALIPAY)))
        val status = (result.binding as com.zalsavex.app.databinding.ActivityPaymentResultBinding).tvStatus
        assertEquals(app.getString(R.string.tv_pay_querying_status), status.text.toString())
        val end = System.currentTimeMillis() + 20_000
        while (status.text.toString() != app.getString(R.string.tv_pay_confirming) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            Thread.sleep(20)
        }
        assertEquals(app.getString(R.string.tv_pay_confirming), status.text.toString())
        assertEquals(true, result.queryFinished)
    }

    @Test
    fun wechatWithoutTheAppLeavesTheOrderUnpaidAndCancelClosesIt() {
        Accounts.logIn("13800000002")
        val payments = PaymentRepository()
        val orderId = runBlocking { payments.createSharedOrder("week", 10002) }.getOrThrow().getResolvedOrderId()
        val app = RuntimeEnvironment.getApplication()
        val activity = screens.start(Robolectric.buildActivity(OrderDetailActivity::class.java, Intent(app, OrderDetailActivity::class.java).putExtras(OrderDetailActivity.extras(orderId))))
        val binding = activity.binding
        Screens.idleUntil { binding.tvOrderStatusBadge.text.toString() == app.getString(R.string.tv_purchase_status_pending_payment) }

        // The pay deadline counts down, a second a tick.
        val shownAt = binding.tvCountdown.text.toString()
        assertEquals(View.VISIBLE, binding.layoutCountdown.visibility)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val seconds = shownAt.substringBefore(':').toLong() * 60 + shownAt.substringAfter(':').toLong()
        assertEquals(activity.formatCountdown(seconds - 1), binding.tvCountdown.text.toString())

        // WeChat is the channel preselected: the stand-in hands out the pay parameters, the SDK finds no WeChat app.
        assertTrue(binding.btnPayWechat.isSelected)
        binding.btnPay.performClick()
        Screens.idleUntil { Accounts.latestToastText() == app.getString(R.string.tv_wechat_not_installed) }
        assertNull(shadowOf(activity).peekNextStartedActivity())
        val asked = runBlocking { payments.fetchOrderDetail(orderId) }.getOrThrow().order
        assertEquals("wechat", asked.payment.gateway)
        assertEquals("unpaid", asked.paymentStatus)

        binding.tvCancelOrder.performClick()
        Screens.idleUntil { activity.supportFragmentManager.findFragmentByTag("order_detail_cancel_confirm_dialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("order_detail_cancel_confirm_dialog")!!
        dialog.requireView().findViewById<View>(R.id.tvConfirm)!!.performClick()
        Screens.idleUntil { activity.isFinishing }
        assertEquals(app.getString(R.string.tv_order_cancel_success), Accounts.latestToastText())
        assertEquals(orderId, shadowOf(activity).resultIntent.getLongExtra("extra_changed_order_id", 0L))
        assertEquals("cancelled", runBlocking { payments.fetchOrderDetail(orderId) }.getOrThrow().order.status)
    }
}
