/*
 * Checks PurchaseRecordViewModel on top of the real repositories, with a backend started and
 * logged in before each test and stopped after it. Orders are created first. Then the view model
 * is sent intents, and settle() waits for the resulting state.
 */
package com.zalsavex.app.ui.purchaserecord

import android.app.Application
import android.os.Looper
import com.zalsavex.app.data.repository.PaymentRepository
import com.zalsavex.app.data.repository.PurchaseBackend
import com.zalsavex.app.data.repository.PurchaseRecordRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PurchaseRecordInitialLoad
import unnamed.PurchaseRecordListState

/** The purchase records list loads the account's orders, newest first, and filters by tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseRecordViewModelTest {
    private lateinit var backend: PurchaseBackend

    @Before
    fun setUp() {
        backend = PurchaseBackend.startAndLogIn()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Polls up to 100 times, idling the main looper and sleeping 50 ms between rounds, so it gives
     * up after about five seconds of sleep; it returns the first state with neither a refresh nor
     * a load-more running.
     */
    private fun PurchaseRecordViewModel.settle(): PurchaseRecordListState {
        // The view model runs on the main looper and the repository on Dispatchers.IO.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = uiState.value
            if (!state.isRefreshing && !state.isLoadingMore) return state
            Thread.sleep(50)
        }
        error("the page did not load")
    }

    @Test
    fun recordsListShowsCreatedOrders() {
        val payments = PaymentRepository()
        val week = runBlocking { payments.createSharedOrder("week", 10002) }.getOrThrow().getResolvedOrderId()
        // The month order is created after the week one, so newest first gives [month, week].
        val month = runBlocking { payments.createSharedOrder("month", 10002) }.getOrThrow().getResolvedOrderId()
        val viewModel = PurchaseRecordViewModel(PurchaseRecordRepository(), payments)

        viewModel.dispatch(PurchaseRecordInitialLoad)
        val all = viewModel.settle()
        assertEquals(listOf(month, week), all.orders.map { it.orderId })
        assertEquals(listOf("pending_payment", "pending_payment"), all.orders.map { it.status })
        // No further page is expected after two orders.
        assertFalse(all.hasMore)

        // Both orders were created as shared orders, so the private tab must come back empty.
        viewModel.dispatch(PurchaseRecordIntent.SelectTab("private"))
        assertEquals(emptyList<Long>(), viewModel.settle().orders.map { it.orderId })
    }
}
