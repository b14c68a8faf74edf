/*
 * Covers paying for and cancelling orders against the Accounts backend, always logged in as the
 * same account. Two tests create an order directly through PaymentRepository and open
 * OrderDetailActivity with OrderDetailActivity.extras(orderId). They check each outcome twice, on
 * screen through badges and toasts, and on the backend by querying the order again. The third test
 * starts from MainActivity's Member tab and picks 国服 and BGP in region dialogs through
 * pickChinaBgp. payNow then builds the order screen from the intent MainActivity started, and the
 * test checks its title and price. Waits use Screens.idleUntil, and the looper is advanced
 * explicitly wherever time matters.
 */
package com.zalsavex.app.ui.orderdetail

import android.content.Intent
import android.view.View
import com.zalsavex.app.R
import com.zalsavex.app.Screens
import com.zalsavex.app.data.repository.PaymentRepository
import com.zalsavex.app.ui.MainActivity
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
import unnamed.GroupGameSelectDialog
import unnamed.MemberPurchaseFragment
import unnamed.PayChannel
import unnamed.PurchaseRegionSelectDialog
import java.util.concurrent.TimeUnit

/**
 * Job 8: an unpaid order's detail, paid by Alipay (the stand-in never pays), then the result screen's status polling;
 * counting down, paid by WeChat (no WeChat app here), then cancelled. From the Member tab, a 国服 IDC plan and a 3-member
 * 国服 group, priced by their network line, open their orders.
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
        // runBlocking waits for the suspending call. getOrThrow turns a failed result into an
        // exception, so a refused order fails the test here.
        val orderId = runBlocking { payments.createSharedOrder("month", 10002) }.getOrThrow().getResolvedOrderId()
        val app = RuntimeEnvironment.getApplication()
        val activity = screens.start(Robolectric.buildActivity(OrderDetailActivity::class.java, Intent(app, OrderDetailActivity::class.java).putExtras(OrderDetailActivity.extras(orderId))))
        val binding = activity.binding
        // The pending-payment badge is the sign that the order detail has loaded; the assertions
        // below read fields it fills.
        Screens.idleUntil { binding.tvOrderStatusBadge.text.toString() == app.getString(R.string.tv_purchase_status_pending_payment) }
        assertEquals(app.getString(R.string.tv_order_title_shared), binding.tvOrderTitle.text.toString())
        // isShown needs the button and all its ancestors visible. A bottom bar height above zero
        // shows that the bar was laid out.
        assertTrue(binding.btnPay.isShown && binding.layoutBottom.height > 0) // in its bottom bar

        // Alipay answers "cancelled": no result screen, the order stays unpaid and payable.
        binding.btnPayAlipay.performClick()
        binding.btnPay.performClick()
        Screens.idleUntil { Accounts.latestToastText() == app.getString(R.string.tv_pay_cancelled) }
        // Peek, not get, so nothing is consumed. A null result means no result screen was started.
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // The backend is asked directly, so the check doesn't depend on what the screen shows.
        assertEquals("unpaid", runBlocking { payments.queryPayStatus(orderId) }.getOrThrow().paymentStatus)

        // The result screen polls the status 30 times, 2 s apart, then says the payment is still being confirmed.
        val result = screens.start(Robolectric.buildActivity(PaymentResultActivity::class.java, PaymentResultActivity.intent(app, orderId, PayChannel.ALIPAY)))
        val status = (result.binding as com.zalsavex.app.databinding.ActivityPaymentResultBinding).tvStatus
        assertEquals(app.getString(R.string.tv_pay_querying_status), status.text.toString())
        // With 30 polls 2 s apart, reaching the final text takes 60 s of looper time, or at least
        // 30 turns of this loop. The 20 s wall-clock cap stops a status that never changes, and
        // the assert below then reports it.
        val end = System.currentTimeMillis() + 20_000
        while (status.text.toString() != app.getString(R.string.tv_pay_confirming) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            // A short real sleep gives responses handled off the main thread time to post back
            // before the next advance.
            Thread.sleep(20)
        }
        assertEquals(app.getString(R.string.tv_pay_confirming), status.text.toString())
        assertEquals(true, result.queryFinished)
    }

    @Test
    fun memberTabOrdersAnIdcPlanAndAThreeMemberGroupPricedByTheirNetworkLine() {
        Accounts.logIn("13800000002")
        val app = RuntimeEnvironment.getApplication()
        val main = screens.start(Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("extra_tab", "member")))
        // single() fails unless exactly one MemberPurchaseFragment is attached, so a duplicate tab
        // fragment would be caught.
        val member = main.supportFragmentManager.fragments.filterIsInstance<MemberPurchaseFragment>().single()
        // Three main tabs, and at least one private type tab, before the test indexes into them.
        Screens.idleUntil { member.binding.tabMain.tabCount == 3 && member.binding.tabPrivate.tabCount > 0 }
        // Private, IDC (the first node type): 国服, whose network line (BGP) ends the selection and prices it.
        member.binding.tabMain.getTabAt(1)!!.select()
        member.binding.cardSelectRegion.performClick()
        // The scope picks the dialog by its tag, purchase_region:PRIVATE here and
        // purchase_region:GROUP later.
        pickChinaBgp(member, "PRIVATE")
        val plan = payNow(main, member)
        Screens.idleUntil { plan.binding.tvOrderTitle.text.toString() == app.getString(R.string.tv_order_title_private, "IDC") }
        assertEquals(app.getString(R.string.tv_pay_amount_format, "39"), plan.binding.tvPayPrice.text.toString())

        // Group buy, IDC, 3 members (the first size): the same region, then the first game the picker offers.
        member.binding.tabMain.getTabAt(2)!!.select()
        Screens.idleUntil { member.binding.tabGroupMemberCount.tabCount > 0 }
        // The text of the tab currently selected in the member-count TabLayout.
        assertEquals("3", member.binding.tabGroupMemberCount.run { getTabAt(selectedTabPosition)!!.text })
        member.binding.cardSelectGroupRegion.performClick()
        pickChinaBgp(member, "GROUP")
        member.binding.cardSelectGame.performClick()
        Screens.idleUntil { member.childFragmentManager.findFragmentByTag("purchase_game_select") != null }
        val games = (member.childFragmentManager.findFragmentByTag("purchase_game_select") as GroupGameSelectDialog).binding!!.rvGameList
        // A holder exists for position 0 only once the list has laid out its first row.
        Screens.idleUntil { games.findViewHolderForAdapterPosition(0) != null }
        games.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val group = payNow(main, member)
        Screens.idleUntil { group.binding.tvOrderTitle.text.toString() == app.getString(R.string.tv_order_title_group_normal) }
        assertEquals(app.getString(R.string.tv_pay_amount_format, "19.9"), group.binding.tvPayPrice.text.toString())
    }

    private fun pickChinaBgp(member: MemberPurchaseFragment, scope: String) {
        val options = (member.childFragmentManager.findFragmentByTag("purchase_region:$scope") as PurchaseRegionSelectDialog).binding!!.rvOptions
        for (choice in listOf("国服", "BGP")) {
            // Each choice is waited for separately, because the second option list appears only
            // after the first pick.
            Screens.idleUntil { Screens.findText(options, choice) != null }
            // The walk goes up from the matching text through its parents to the view whose parent
            // is the list, which is the row itself. Clicking the row reaches the item's click
            // handling, which the text view may lack. If no ancestor is a direct child of the
            // list, first throws.
            generateSequence(Screens.findText(options, choice)) { it.parent as? View }.first { it.parent === options }.performClick()
        }
    }

    private fun payNow(main: MainActivity, member: MemberPurchaseFragment): OrderDetailActivity {
        // The button is enabled only after the selections above have been applied; clicking
        // earlier would do nothing.
        Screens.idleUntil { member.binding.btnPayNow.isEnabled }
        member.binding.checkbox.isChecked = true
        Thread.sleep(400) // past the pay button's click debounce (wall clock)
        member.binding.btnPayNow.performClick()
        Screens.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent MainActivity started, so the order screen is
        // built with its extras.
        return screens.start(Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(main).nextStartedActivity))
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
        // Reads mm:ss. For example, "14:59" gives 14 × 60 + 59 = 899 seconds, so after one second
        // the view must equal formatCountdown(898).
        val seconds = shownAt.substringBefore(':').toLong() * 60 + shownAt.substringAfter(':').toLong()
        assertEquals(activity.formatCountdown(seconds - 1), binding.tvCountdown.text.toString())

        // WeChat is the channel preselected: the stand-in hands out the pay parameters, the SDK finds no WeChat app.
        assertTrue(binding.btnPayWechat.isSelected)
        binding.btnPay.performClick()
        Screens.idleUntil { Accounts.latestToastText() == app.getString(R.string.tv_wechat_not_installed) }
        assertNull(shadowOf(activity).peekNextStartedActivity())
        // The backend shows that WeChat was recorded as the gateway even though no payment
        // happened.
        val asked = runBlocking { payments.fetchOrderDetail(orderId) }.getOrThrow().order
        assertEquals("wechat", asked.payment.gateway)
        assertEquals("unpaid", asked.paymentStatus)

        binding.tvCancelOrder.performClick()
        Screens.idleUntil { activity.supportFragmentManager.findFragmentByTag("order_detail_cancel_confirm_dialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("order_detail_cancel_confirm_dialog")!!
        // The confirm button lives in the dialog's own view, so it is looked up there after the
        // dialog is found by its tag.
        dialog.requireView().findViewById<View>(R.id.tvConfirm)!!.performClick()
        Screens.idleUntil { activity.isFinishing }
        assertEquals(app.getString(R.string.tv_order_cancel_success), Accounts.latestToastText())
        // The result intent must carry the cancelled order's id. A missing extra reads as 0, which
        // fails against the real id.
        assertEquals(orderId, shadowOf(activity).resultIntent.getLongExtra("extra_changed_order_id", 0L))
        // status is checked here, not paymentStatus as above: cancelling changes the order's own
        // state.
        assertEquals("cancelled", runBlocking { payments.fetchOrderDetail(orderId) }.getOrThrow().order.status)
    }
}
