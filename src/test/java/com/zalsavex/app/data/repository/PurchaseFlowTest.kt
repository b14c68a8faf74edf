package com.zalsavex.app.data.repository

import android.app.Application
import com.tencent.mmkv.MMKV
import com.zalsavex.app.data.entity.CreateOrderResult
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rxhttp.RxHttpPlugins
import unnamed.AppPrefs
import unnamed.PayChannel

/**
 * The member purchase data flow against the backend stand-in: entry (plans), quote, order, pay
 * parameters (the order stays unpaid), cancel and the purchase records list.
 * RxHttpConfig (which maps the placeholder hosts) is not in the build yet, so the client here
 * sends every placeholder host to the stand-in. Backend.java is compiled by javac after the Kotlin
 * tests, so it is reached by reflection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseFlowTest {
    private lateinit var backend: Any

    @Before
    fun setUp() {
        val type = Class.forName("stubs.server.Backend")
        backend = type.getMethod("start", Int::class.javaPrimitiveType, java.nio.file.Path::class.java)
            .invoke(null, 0, Paths.get("stubs/server/data"))
        val port = type.getMethod("port").invoke(backend) as Int
        RxHttpPlugins.init(OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())
        MMKV.n(RuntimeEnvironment.getApplication())
        AppPrefs.savePhone("13800000002")
        AppPrefs.saveUserId("10002")
        AppPrefs.saveDeviceSecret("secret")
    }

    @After
    fun tearDown() {
        backend.javaClass.getMethod("stop").invoke(backend)
    }

    @Test
    fun plansQuoteOrderPayCancelAndRecords() = runBlocking {
        val guid = currentPurchaseGuid()
        val entry = PurchaseRepository().fetchPurchaseEntry(guid = guid)
        assertEquals(1, entry.code)
        assertTrue(entry.data.sharedPlans!!.isNotEmpty())
        val product = entry.data.privateProducts!!.first()
        val fields = mapOf<String, Any>(
            "product_type" to "private_node", "node_type_id" to product.nodeTypeId, "country_id" to product.countryId,
            "private_tier" to "standard", "network_group" to "bgp", "quantity" to 2,
        )
        val quote = PurchaseRepository().fetchQuote(fields, guid).getOrThrow()
        assertEquals(78.0, quote.payPrice!!.toDouble(), 0.001)

        val payments = PaymentRepository()
        val order = payments.createPrivateOrder(fields, guid).getOrThrow()
        val pay = payments.fetchAppPayParams(order.getResolvedOrderId(), PayChannel.ALIPAY).getOrThrow()
        assertTrue((pay as CreateOrderResult.Alipay).orderStr.isNotBlank())
        assertEquals("unpaid", payments.queryPayStatus(order.getResolvedOrderId()).getOrThrow().paymentStatus)

        val cancelled = payments.cancelOrder(order.getResolvedOrderId()).getOrThrow()
        assertEquals("cancelled", cancelled.order.status)
        // A cancelled order can no longer be paid.
        assertTrue(payments.fetchAppPayParams(order.getResolvedOrderId(), PayChannel.WECHAT).isFailure)

        val records = PurchaseRecordRepository().fetchOrders("all", 1)
        assertEquals(1, records.code)
        assertEquals(listOf(order.getResolvedOrderId()), records.data.list.map { it.orderId })
    }

    @Test
    fun ordersAreRefusedForAnotherAccount() = runBlocking {
        val result = PaymentRepository().createSharedOrder("week", expectedGuid = 10001)
        assertEquals("unauthorized", result.exceptionOrNull()?.message)
    }
}
