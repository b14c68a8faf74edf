package unnamed

import com.zalsavex.app.data.entity.PintuanOrderItem
import com.zalsavex.app.ui.purchaserecord.PurchaseRecordIntent

/**
 * The purchase records screen: the selected order type tab, the orders shown, paging, and the
 * one-shot flags the list's refresh and load-more footers read (reset by the view model's
 * onRefreshFinished / onLoadMoreFinished).
 */
data class PurchaseRecordListState(
    val selectedType: String = "all",
    val orders: List<PintuanOrderItem> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = true,
    val initialLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val refreshFinished: Boolean = false,
    val loadMoreFinished: Boolean = false,
    val noMoreData: Boolean = false,
)

/** First page, shown with the loading dialog. */
object PurchaseRecordInitialLoad : PurchaseRecordIntent()

/** Pull to refresh: page 1 again. */
object PurchaseRecordRefresh : PurchaseRecordIntent()

/** The next page. */
object PurchaseRecordLoadMore : PurchaseRecordIntent()
