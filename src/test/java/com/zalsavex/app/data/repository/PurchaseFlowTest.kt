package com.zalsavex.app.data.repository

import android.app.Application
import com.zalsavex.app.data.entity.CreateOrderResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.PayChannel

/**
 * The member purchase data flow against the backend stand-in: entry (plans), quote, order, pay
 * parameters (the order stays unpaid), cancel and the purchase records list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseFlowTest {
    private lateinit var backend: PurchaseBackend

    @Before
    fun setUp() {
        backend = PurchaseBackend.startAndLogIn()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun plansQuoteOrderPayCancelAndRecords() = runBlocking {
        val guid = currentPurchaseGuid()
        val entry = PurchaseRepository().fetchPurchaseEntry(guid = guid)
        assertEquals(1, entry.code)
        assertTrue(entry.data.sharedPlans!!.isNotEmpty())
        val product = entry.data.privateProducts!!.first()
        val fields = mapOf<String, Any>(
            "product_type" to "private_node", "node_type_id" to product.nodeTypeId, "country_id" to product.countryId,
            "private_tier" to "bgp", "network_group" to "bgp", "quantity" to 2,
        )
        val quote = PurchaseRepository().fetchQuote(fields, guid).getOrThrow()
        assertEquals(78.0, quote.payPrice!!.toDouble(), 0.001)

        val payments = PaymentRepository()
        val order = payments.createPrivateOrder(fields, guid).getOrThrow()
        // Fetching pay parameters only returns an Alipay order string; the status query that
        // follows shows the order still unpaid.
        val pay = payments.fetchAppPayParams(order.getResolvedOrderId(), PayChannel.ALIPAY).getOrThrow()
        assertTrue((pay as CreateOrderResult.Alipay).orderStr.isNotBlank())
        assertEquals("unpaid", payments.queryPayStatus(order.getResolvedOrderId()).getOrThrow().paymentStatus)

        val cancelled = payments.cancelOrder(order.getResolvedOrderId()).getOrThrow()
        assertEquals("cancelled", cancelled.order.status)
        // A cancelled order can no longer be paid.
        assertTrue(payments.fetchAppPayParams(order.getResolvedOrderId(), PayChannel.WECHAT).isFailure)

        val records = PurchaseRecordRepository().fetchOrders("all", 1)
        assertEquals(1, records.code)
        // The cancelled order still appears under the all filter, on page 1, as the only record.
        assertEquals(listOf(order.getResolvedOrderId()), records.data.list.map { it.orderId })
    }

    @Test
    fun ordersAreRefusedForAnotherAccount() = runBlocking {
        val result = PaymentRepository().createSharedOrder("week", expectedGuid = 10001)
        assertEquals("unauthorized", result.exceptionOrNull()?.message)
    }
}
