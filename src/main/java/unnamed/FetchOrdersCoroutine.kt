/*
 * Suspending extension that passes appKey and page to fetchOrders and returns its untyped result.
 */
package unnamed

import com.zalsavex.app.data.repository.PurchaseRecordRepository

suspend fun PurchaseRecordRepository.fetchOrdersCoroutine(
    appKey: String,
    page: Int
): Any? = fetchOrders(
    appKey,
    page
)
