/*
 * Runs the purchase records screen against the backend with a logged-in account. One test creates
 * a shared order through PaymentRepository and checks the first row's data and views. The other
 * switches to the group tab on an account without group orders and waits for the empty message.
 */
package com.zalsavex.app.ui.purchaserecord

import android.content.Intent
import com.zalsavex.app.R
import com.zalsavex.app.Screens
import com.zalsavex.app.databinding.ItemPurchaseRecordBinding
import com.zalsavex.app.data.repository.PaymentRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.Accounts
import unnamed.PurchaseRecordAdapter

/**
 * Job 8: the purchase records screen lists the account's newest order first, still pending payment, read as a shared
 * plan; its row's order actions are hidden with their buttons. A tab with no orders says the list is empty.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseRecordListActivityTest {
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
    fun newestOrderIsListedFirst() {
        Accounts.logIn("13800000002")
        // getOrThrow fails the test at once if the order could not be created; the resolved id is
        // what the list must show first.
        val orderId = runBlocking { PaymentRepository().createSharedOrder("week", 10002) }.getOrThrow().getResolvedOrderId()
        val app = RuntimeEnvironment.getApplication()
        val activity = screens.start(Robolectric.buildActivity(PurchaseRecordListActivity::class.java, Intent(app, PurchaseRecordListActivity::class.java)))
        val adapter = activity.binding.rvPurchaseList.adapter as PurchaseRecordAdapter
        // The adapter fills in after the screen's load returns, so getItem(0) stays null until
        // then.
        Screens.idleUntil { adapter.getItem(0) != null }
        assertEquals(orderId, adapter.getItem(0)!!.orderId)
        assertEquals("pending_payment", adapter.getItem(0)!!.status)
        // A view holder exists only once the list is laid out, which can come after the adapter
        // already has data.
        Screens.idleUntil { activity.binding.rvPurchaseList.findViewHolderForAdapterPosition(0) != null }
        val row = ItemPurchaseRecordBinding.bind(activity.binding.rvPurchaseList.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(app.getString(R.string.tv_purchase_order_type_shared), row.tvOrderTypeTitle.text.toString())
        // isShown also needs every parent visible, and a height above zero shows the footer was
        // laid out, not only made visible.
        assertTrue(row.tvGroupPurchaseTime.isShown && row.layoutGroupFooter.height > 0)
        assertFalse(row.btnCancelOrder.isShown || row.btnPayOrder.isShown)
    }

    @Test
    fun groupTabWithNoGroupOrdersSaysTheListIsEmpty() {
        Accounts.logIn("13800000001") // 测试团长 has no group order
        val app = RuntimeEnvironment.getApplication()
        val activity = screens.start(Robolectric.buildActivity(PurchaseRecordListActivity::class.java, Intent(app, PurchaseRecordListActivity::class.java)))
        activity.binding.layoutTabRow.getChildAt(3).performClick() // Group
        // Waiting for the group load to finish keeps the empty-message check from passing on the
        // previous tab's state.
        Screens.idleUntil { activity.viewModel.uiState.value.let { it.selectedType == "group" && !it.initialLoading && !it.isRefreshing } }
        Screens.idleUntil { Screens.findText(activity.binding.rvPurchaseList, app.getString(R.string.tv_purchase_empty)) != null }
    }
}
