/*
 * Wraps the repository's order-detail fetch as an extension that returns its Result unchanged.
 */
package unnamed

import com.zalsavex.app.data.entity.PintuanOrderDetailData as OrderDetailResponse
import kotlin.Result
import com.zalsavex.app.data.repository.PaymentRepository

suspend fun PaymentRepository.fetchOrderDetailResult(orderId: Long): Result<OrderDetailResponse> =
    fetchOrderDetail(orderId)
