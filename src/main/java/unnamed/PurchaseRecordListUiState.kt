/*
 * Holds the order list screen state: loading flags for first load, refresh and paging, completion
 * flags, the orders, the type filter, and the page, which starts at 1.
 */
package unnamed

import com.zalsavex.app.data.entity.PintuanOrderItem

data class PurchaseRecordListUiState(
    val isInitialLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val orders: List<PintuanOrderItem> = emptyList(),
    val selectedType: String = "all",
    val page: Int = 1,
    val hasMore: Boolean = true,
    val refreshFinished: Boolean = false,
    val loadMoreFinished: Boolean = false,
    val noMoreData: Boolean = false
)
