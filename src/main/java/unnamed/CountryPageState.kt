/*
 * Holds paging progress for one country's list: total and loaded counts, current page, and flags
 * for loading more and reaching the end.
 */
package unnamed

data class CountryPageState(
        val country: String,
        val total: Int,
        val loadedCount: Int,
        val currentPage: Int,
        val isLoadingMore: Boolean = false,
        val hasMore: Boolean = true,
        val loadMoreFinished: Boolean = false,
        val noMoreData: Boolean = false
    )
