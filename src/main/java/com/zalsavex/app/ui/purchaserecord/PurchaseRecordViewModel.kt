/*
 * Loads a paged order list for the selected type into the UI state and keeps single orders in it
 * up to date. dispatch turns intents into requestPage calls or a one-order fetch; requestPage
 * captures the state in a PageRequest and launches pageFetcher, whose result goes to applyPage. A
 * generation counter shared by SelectTab, requestPage and applyPage lets only the latest request
 * change state. Orders fetched one by one are recorded in orderMerger, and each page request
 * captures its version for the merge. Finished flags stay set until the UI calls onRefreshFinished
 * or onLoadMoreFinished.
 */
package com.zalsavex.app.ui.purchaserecord

import androidx.lifecycle.viewModelScope
import com.zalsavex.app.R
import com.zalsavex.app.api.BaseResponse
import com.zalsavex.app.data.entity.PintuanOrderDetailData
import com.zalsavex.app.data.entity.PintuanOrderListResponse
import com.zalsavex.app.data.repository.PaymentRepository
import com.zalsavex.app.data.repository.PurchaseRecordRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.OrderSnapshotStore
import unnamed.PurchaseRecordInitialLoad
import unnamed.PurchaseRecordListState
import unnamed.PurchaseRecordLoadMore
import unnamed.PurchaseRecordRefresh
import unnamed.ResourceStrings

/**
 * Both fetchers are plain suspend functions, so a caller can supply them directly instead of going
 * through the repositories.
 */
class PurchaseRecordViewModel(
    private val pageFetcher: suspend (String, Int) -> BaseResponse<PintuanOrderListResponse>,
    private val orderFetcher: suspend (Long) -> Result<PintuanOrderDetailData>
) : BaseViewModel<PurchaseRecordListState>() {

    constructor(
        repository: PurchaseRecordRepository,
        paymentRepository: PaymentRepository
    ) : this(
        pageFetcher = { type, page -> repository.fetchOrders(type, page) },
        orderFetcher = { orderId -> paymentRepository.fetchOrderDetail(orderId) }
    )

    /**
     * Only the latest page load is kept here; SelectTab cancels it before starting a new one.
     */
    private var loadJob: Job? = null
    /**
     * Bumped on every tab switch and page request; a response is applied only if its request still
     * carries the current value.
     */
    private var generation = 0L
    private val orderMerger = OrderSnapshotStore()
    /**
     * Ids with a detail fetch in flight, so repeated change notices for one order start only one
     * fetch.
     */
    private val refreshingOrders = mutableSetOf<Long>()

    data class PageRequest(
        val type: String,
        val page: Int,
        val refresh: Boolean,
        val generation: Long,
        val orderVersion: Long
    )

    override fun createUiState() = PurchaseRecordListState()

    fun dispatch(intent: PurchaseRecordIntent) {
        when (intent) {
            PurchaseRecordInitialLoad -> requestPage(refresh = true, initialLoading = true)
            PurchaseRecordRefresh -> requestPage(refresh = true)
            PurchaseRecordLoadMore -> requestPage(refresh = false)
            is PurchaseRecordIntent.SelectTab -> {
                // Reselecting the current tab does nothing.
                if (currentState.selectedType == intent.type) return
                generation += 1
                loadJob?.cancel()
                // Replaces the whole state, which also clears isRefreshing and isLoadingMore so
                // the following requestPage is not skipped.
                updateState { PurchaseRecordListState(selectedType = intent.type) }
                requestPage(refresh = true)
            }
            is PurchaseRecordIntent.OrderChanged -> {
                val id = intent.orderId
                // The fetch is skipped for a non-positive id, an order already recorded in
                // orderMerger, one already being fetched, or one not shown in the current list.
                if (id <= 0 ||
                    orderMerger.contains(id) ||
                    refreshingOrders.contains(id) ||
                    currentState.orders.none { it.orderId == id }
                ) {
                    return
                }
                refreshingOrders.add(id)
                viewModelScope.launch {
                    try {
                        val result = orderFetcher(id)
                        coroutineContext.ensureActive()
                        // A returned order is used only if its id matches the one asked for.
                        val order = result.getOrNull()?.order?.takeIf { it.orderId == id }
                        if (order == null) {
                            emitEvent(
                                PurchaseRecordEffect.ShowToast(
                                    result.exceptionOrNull()?.message?.takeUnless { it.isBlank() }
                                        ?: ResourceStrings.getString(R.string.tv_network_exception, null)
                                )
                            )
                            return@launch
                        }
                        orderMerger.record(order)
                        setState { state ->
                            state.copy(orders = state.orders.map { if (it.orderId == id) order else it })
                        }
                    } finally {
                        // Runs on success, failure and cancellation, so a later change notice for
                        // this id can fetch again.
                        refreshingOrders.remove(id)
                    }
                }
            }
        }
    }

    private fun requestPage(refresh: Boolean, initialLoading: Boolean = false) {
        val state = currentState
        // While any load is in flight, further requests are ignored rather than queued.
        if (state.isRefreshing || state.isLoadingMore) return
        // With nothing left to load, it only raises the finished flags so the UI can stop its
        // load-more indicator.
        if (!refresh && !state.hasMore) {
            updateState { it.copy(loadMoreFinished = true, noMoreData = true) }
            return
        }
        generation += 1
        val request = PageRequest(
            type = state.selectedType,
            page = if (refresh) 1 else state.page + 1,
            refresh = refresh,
            generation = generation,
            orderVersion = orderMerger.version
        )
        updateState {
            it.copy(
                initialLoading = initialLoading,
                isRefreshing = refresh,
                isLoadingMore = !refresh,
                refreshFinished = false,
                loadMoreFinished = false,
                noMoreData = false
            )
        }
        loadJob = viewModelScope.launch {
            val response = pageFetcher(request.type, request.page)
            coroutineContext.ensureActive()
            applyPage(response, request)
        }
    }

    private fun applyPage(response: BaseResponse<PintuanOrderListResponse>, request: PageRequest) {
        // Responses from an outdated request or another tab are dropped
        if (request.generation != generation || request.type != currentState.selectedType) return
        // Only a code of 1 is treated as success; any other code keeps the current orders and
        // shows a toast.
        if (response.code == 1) {
            val pageData = response.data as PintuanOrderListResponse
            val merged = orderMerger.merge(
                if (request.refresh) pageData.list else currentState.orders + pageData.list,
                request.orderVersion
            )
            // For example, with a total of 25, a refresh that yields 10 merged orders leaves
            // hasMore true, while a load more that returns an empty list sets it false whatever
            // the count.
            val hasMore = pageData.pagination.total > 0 &&
                (request.refresh || pageData.list.isNotEmpty()) &&
                merged.size < pageData.pagination.total
            updateState {
                it.copy(
                    initialLoading = false,
                    isRefreshing = false,
                    isLoadingMore = false,
                    orders = merged,
                    page = request.page,
                    hasMore = hasMore,
                    refreshFinished = request.refresh,
                    loadMoreFinished = !request.refresh,
                    noMoreData = !request.refresh && !hasMore
                )
            }
        } else {
            updateState {
                it.copy(
                    initialLoading = false,
                    isRefreshing = false,
                    isLoadingMore = false,
                    refreshFinished = request.refresh,
                    loadMoreFinished = !request.refresh,
                    noMoreData = false
                )
            }
            emitEvent(
                PurchaseRecordEffect.ShowToast(
                    response.msg.ifBlank { ResourceStrings.getString(R.string.tv_network_exception, null) }
                )
            )
        }
    }

    /**
     * Clears the flags that applyPage or requestPage raised, once the UI has shown the load-more
     * result.
     */
    fun onLoadMoreFinished() {
        updateState { it.copy(loadMoreFinished = false, noMoreData = false) }
    }

    /**
     * Clears refreshFinished once the UI has ended its refresh indicator.
     */
    fun onRefreshFinished() {
        updateState { it.copy(refreshFinished = false) }
    }
}
