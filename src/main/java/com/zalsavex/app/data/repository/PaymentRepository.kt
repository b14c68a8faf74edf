/*
 * Wraps the pintuan order endpoints. Each public method runs on Dispatchers.IO, builds a request
 * carrying the logged-in guid plus its own fields, parses the reply into a data class and returns
 * it inside a Result. Recognised failures become Result.failure, while cancellation is rethrown.
 * Order creation also checks the purchase account before and after the call. App-pay data is
 * validated and converted into a channel-specific CreateOrderResult.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zalsavex.app.data.repository

import com.zalsavex.app.api.rxhttp.ResponseParser
import com.zalsavex.app.data.entity.CreateOrderResult
import com.zalsavex.app.data.entity.PintuanAppPayData
import com.zalsavex.app.data.entity.PintuanOrderCreateData
import com.zalsavex.app.data.entity.PintuanOrderDetailData
import com.zalsavex.app.data.entity.PintuanPayStatusData
import com.zalsavex.app.data.entity.PurchaseGame
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import com.google.gson.JsonParseException
import unnamed.RawResponseParser as EnvelopeResponseParser
import unnamed.PayChannel
import unnamed.RequestBuilder
import unnamed.HttpRequest as RequestSpec
import unnamed.RawResponse as ResponseEnvelope
import unnamed.WeChatPayParams
import unnamed.requireLoggedInGuid

/**
 * Turns IO, JSON, argument and state exceptions into a failed Result, so require, check and error
 * inside the block surface as failures rather than throws. Cancellation is rethrown to keep
 * structured cancellation working, and any other exception type propagates unchanged.
 */
private suspend fun <T : Any?> cancellableResult(block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: IOException) {
        Result.failure(e)
    } catch (e: JsonParseException) {
        // A JSON parse error is reported as an IOException whose cause is the original, so callers
        // see one type for both network and payload problems.
        Result.failure(IOException(null, e))
    } catch (e: IllegalArgumentException) {
        Result.failure(e)
    } catch (e: IllegalStateException) {
        Result.failure(e)
    }

/** 支付与订单仓库，负责创单、支付参数获取与状态查询。 */
class PaymentRepository {

    /**
     * Sends the team code and the game's platform and ref; expectedGuid must equal the logged-in
     * guid, or the result is an unauthorized failure.
     */
    suspend fun createLeaderJoinOrder(
        teamCode: String,
        game: PurchaseGame,
        expectedGuid: Int,
    ): Result<PintuanOrderCreateData> =
        createOrder(
            url = "https://api.service.example/api/v2/pintuan/leader/join/order/create",
            fields = mapOf(
                "team_code" to teamCode,
                "game_platform" to game.gamePlatform,
                "game_ref" to game.gameRef,
            ),
            expectedGuid = expectedGuid,
        )

    suspend fun createPrivateOrder(fields: Map<String, Any>, expectedGuid: Int): Result<PintuanOrderCreateData> =
        createOrder("https://api.service.example/api/v2/pintuan/order/private/create", fields, expectedGuid)

    /**
     * The default expectedGuid is computed by currentPurchaseGuid() at each call, not once.
     */
    suspend fun createSharedOrder(plan: String, expectedGuid: Int = currentPurchaseGuid()): Result<PintuanOrderCreateData> =
        createOrder("https://api.service.example/api/pintuan/order/shared/create", mapOf("plan" to plan), expectedGuid)

    suspend fun createGroupOrder(fields: Map<String, Any>, expectedGuid: Int): Result<PintuanOrderCreateData> =
        createOrder("https://api.service.example/api/v2/pintuan/order/group/create", fields, expectedGuid)

    private suspend fun createOrder(
        url: String,
        fields: Map<String, Any>,
        expectedGuid: Int = currentPurchaseGuid(),
    ): Result<PintuanOrderCreateData> = Dispatchers.IO {
        cancellableResult {
            // A missing login and a guid mismatch both raise
            // IllegalStateException("unauthorized"), which becomes Result.failure. For example, a
            // user logged in as 5 with expectedGuid 7 fails before any request is sent.
            val guid = requireLoggedInGuid() ?: error("unauthorized")
            // checkPurchaseAccount(expectedGuid) runs here and again after the reply is parsed, so
            // the account is checked both before sending and after the order reply arrives.
            checkPurchaseAccount(expectedGuid)
            check(guid == expectedGuid) { "unauthorized" }
            val request = RequestBuilder(RequestSpec(url, 3))
            RequestBuilder.add(request, "guid", guid)
            request.addAll(fields)
            // If the declared type were ResponseEnvelope<X>, X would be parsed and the envelope
            // parser would wrap the inner parser. For a plain type, as here, type and actualType
            // are equal and the inner parser is used directly.
            val type = typeOf<PintuanOrderCreateData>().javaType
            // 声明类型若为响应包装类型，则按其内层类型解析
            val actualType = (type as? ParameterizedType)
                ?.takeIf { it.rawType == ResponseEnvelope::class.java }
                ?.actualTypeArguments?.get(0) ?: type
            val parser = ResponseParser<PintuanOrderCreateData>(actualType)
            (request.toAwait(
                if (actualType != type) EnvelopeResponseParser(parser) else parser,
            ).await() as PintuanOrderCreateData).also {
                checkPurchaseAccount(expectedGuid)
            }
        }
    }

    /** 获取支付参数，返回完整支付结果。 */
    suspend fun fetchAppPayParams(orderId: Long, channel: PayChannel): Result<CreateOrderResult> = Dispatchers.IO {
        // Requires only a logged-in guid; the order id and the channel's apiValue go out as
        // order_id and gateway.
        cancellableResult {
            val guid = requireLoggedInGuid() ?: error("unauthorized")
            val request = RequestBuilder(RequestSpec("https://api.service.example/api/pintuan/order/app-pay", 3))
            RequestBuilder.add(request, "guid", guid)
            RequestBuilder.add(request, "order_id", orderId)
            RequestBuilder.add(request, "gateway", channel.apiValue)
            val type = typeOf<PintuanAppPayData>().javaType
            // 声明类型若为响应包装类型，则按其内层类型解析
            val actualType = (type as? ParameterizedType)
                ?.takeIf { it.rawType == ResponseEnvelope::class.java }
                ?.actualTypeArguments?.get(0) ?: type
            val parser = ResponseParser<PintuanAppPayData>(actualType)
            val data = request.toAwait(
                if (actualType != type) EnvelopeResponseParser(parser) else parser,
            ).await() as PintuanAppPayData
            // Validation in the conversion throws IllegalArgumentException or
            // IllegalStateException, so an incomplete payload reaches the caller as Result.failure
            // instead of an exception.
            toCreateOrderResult(data, channel)
        }
    }

    /**
     * Returns the parsed status as received, without checking its fields.
     */
    suspend fun queryPayStatus(orderId: Long): Result<PintuanPayStatusData> = Dispatchers.IO {
        cancellableResult {
            val guid = requireLoggedInGuid() ?: error("unauthorized")
            val request = RequestBuilder(RequestSpec("https://api.service.example/api/pintuan/order/pay/status", 3))
            RequestBuilder.add(request, "guid", guid)
            RequestBuilder.add(request, "order_id", orderId)
            val type = typeOf<PintuanPayStatusData>().javaType
            // 声明类型若为响应包装类型，则按其内层类型解析
            val actualType = (type as? ParameterizedType)
                ?.takeIf { it.rawType == ResponseEnvelope::class.java }
                ?.actualTypeArguments?.get(0) ?: type
            val parser = ResponseParser<PintuanPayStatusData>(actualType)
            request.toAwait(
                if (actualType != type) EnvelopeResponseParser(parser) else parser,
            ).await() as PintuanPayStatusData
        }
    }

    suspend fun fetchOrderDetail(orderId: Long): Result<PintuanOrderDetailData> =
        requestOrderDetail("https://api.service.example/api/pintuan/order/detail", orderId)

    /**
     * Cancelling uses the same helper as the detail fetch and returns the order detail parsed from
     * the cancel reply.
     */
    suspend fun cancelOrder(orderId: Long): Result<PintuanOrderDetailData> =
        requestOrderDetail("https://api.service.example/api/pintuan/order/cancel", orderId)

    private suspend fun requestOrderDetail(url: String, orderId: Long): Result<PintuanOrderDetailData> = Dispatchers.IO {
        cancellableResult {
            val guid = requireLoggedInGuid() ?: error("unauthorized")
            val request = RequestBuilder(RequestSpec(url, 3))
            RequestBuilder.add(request, "guid", guid)
            RequestBuilder.add(request, "order_id", orderId)
            request.param.prepare()
            val type = typeOf<PintuanOrderDetailData>().javaType
            // 声明类型若为响应包装类型，则按其内层类型解析
            val actualType = (type as? ParameterizedType)
                ?.takeIf { it.rawType == ResponseEnvelope::class.java }
                ?.actualTypeArguments?.get(0) ?: type
            val parser = ResponseParser<PintuanOrderDetailData>(actualType)
            request.toAwait(
                if (actualType != type) EnvelopeResponseParser(parser) else parser,
            ).await() as PintuanOrderDetailData
        }
    }

    /**
     * The when has no else branch, so adding a PayChannel value will not compile until it is
     * handled here.
     */
    private fun toCreateOrderResult(
        data: PintuanAppPayData,
        channel: PayChannel,
    ): CreateOrderResult {
        // An order id of 0 or below fails before any channel-specific check.
        require(data.orderId > 0) { "订单号为空" }
        return when (channel) {
            PayChannel.WECHAT -> {
                val wechat = checkNotNull(data.wechat) { "微信支付参数为空" }
                // Only appid, partnerid, prepayid and sign must be non-blank; noncestr and
                // timestamp are passed through unchecked.
                require(
                    !wechat.appid.isBlank()
                            && !wechat.partnerid.isBlank()
                            && !wechat.prepayid.isBlank()
                            && !wechat.sign.isBlank(),
                ) { "微信支付参数不完整" }
                // A blank package value falls back to Sign=WXPay.
                CreateOrderResult.WeChat(
                    orderId = data.orderId,
                    params = WeChatPayParams(
                        appId = wechat.appid,
                        partnerId = wechat.partnerid,
                        prepayId = wechat.prepayid,
                        nonceStr = wechat.noncestr,
                        timeStamp = wechat.timestamp,
                        sign = wechat.sign,
                        packageValue = wechat.`package`.ifBlank { WECHAT_PAY_PACKAGE_VALUE },
                    ),
                )
            }
            PayChannel.ALIPAY -> {
                // A missing alipay block and a missing orderString both become an empty string, so
                // both fail the require below with the same message.
                val orderString = data.alipay?.orderString.orEmpty()
                require(orderString.isNotBlank()) { "支付宝 orderString 为空" }
                CreateOrderResult.Alipay(orderId = data.orderId, orderStr = orderString)
            }
        }
    }

    private companion object {
        const val WECHAT_PAY_PACKAGE_VALUE = "Sign=WXPay"
    }
}
