/*
 * Fetches one page of orders for the logged-in user on the IO dispatcher and wraps it in a
 * BaseResponse, with code 1 and the data on success, or code 0, an error message and an empty
 * order list on any failure.
 */
package com.zalsavex.app.data.repository

import com.zalsavex.app.api.BaseResponse
import com.zalsavex.app.data.entity.PintuanOrderListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import unnamed.requireLoggedInGuid

class PurchaseRecordRepository {
    suspend fun fetchOrders(
        type: String,
        page: Int,
        pageSize: Int = DEFAULT_PAGE_SIZE,
        status: String = "",
    ): BaseResponse<PintuanOrderListResponse> = withContext(Dispatchers.IO) {
        try {
            // Without a logged-in guid it returns "unauthorized" and never makes the request.
            val guid = requireLoggedInGuid()
                ?: return@withContext BaseResponse(0, ERROR_UNAUTHORIZED, EMPTY_ORDERS)
            val data = RxHttp.get("https://api.accel.example/api/pintuan/orders")
                .add("guid", guid)
                .add("type", type)
                .add("status", status)
                .add("page", page)
                .add("page_size", pageSize)
                .toAwaitResponse<PintuanOrderListResponse>()
                .await()
            BaseResponse(1, "", data)
        } catch (e: Exception) { BaseResponse(0, e.message ?: "", EMPTY_ORDERS) }
    }

    companion object {
        private const val DEFAULT_PAGE_SIZE = 20
        /**
         * One shared empty response is returned for every failure.
         */
        private val EMPTY_ORDERS = PintuanOrderListResponse()
        private const val ERROR_UNAUTHORIZED = "unauthorized"
    }
}
