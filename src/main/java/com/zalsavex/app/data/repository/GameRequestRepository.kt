package com.zalsavex.app.data.repository

import com.zalsavex.app.api.GameApiRequests
import com.zalsavex.app.api.rxhttp.ResponseParser
import com.zalsavex.app.data.entity.GameReportRegionsData
import com.zalsavex.app.data.entity.GameReportSubmitData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.ParameterizedType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import unnamed.BodyParam
import unnamed.BodyRequest
import unnamed.CallAwait
import unnamed.DeviceInfo
import unnamed.NoBodyParam
import unnamed.NoBodyRequest
import unnamed.Parser
import unnamed.WrappedResponse
import unnamed.WrappedResponseParser

class GameRequestRepository {
    /**
     * Runs on Dispatchers.IO, so callers may suspend from any thread; errors from await()
     * propagate to the caller.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun fetchRegions(): GameReportRegionsData = withContext(Dispatchers.IO) {
        val formatArgs = arrayOf<Any?>()
        // formatArgs is always empty here, so the URL literal is used unchanged.
        val url = if (formatArgs.isEmpty()) {
            "https://api.app-backend.example/api/game-report/regions"
        } else {
            String.format("https://api.app-backend.example/api/game-report/regions", *formatArgs)
        }
        val request = NoBodyRequest(NoBodyParam(url, 1))
        request.param.prepare()
        val requestType = typeOf<GameReportRegionsData>().javaType
        // A WrappedResponse<T> is parsed as T and wrapped by WrappedResponseParser
        val actualType = (requestType as? ParameterizedType)
            ?.takeIf { it.rawType == WrappedResponse::class.java }
            ?.actualTypeArguments?.get(0)
            ?: requestType
        val parser: Parser<*> = ResponseParser<Any>(actualType)
        // actualType differs from requestType only for a WrappedResponse<T>; otherwise the plain
        // ResponseParser is used.
        val actualParser = if (actualType != requestType) WrappedResponseParser(parser) else parser
        // Unchecked cast: the parser was built for actualType, and this restores the declared
        // result type.
        @Suppress("UNCHECKED_CAST")
        CallAwait(request, actualParser as Parser<GameReportRegionsData>).await()
    }

    /**
     * localityName and packageName default to null; the device ID is read fresh for each
     * submission.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun submit(
        gameName: String?,
        region: String?,
        localityName: String? = null,
        packageName: String? = null
    ): GameReportSubmitData = withContext(Dispatchers.IO) {
        val formatArgs = arrayOf<Any?>()
        // formatArgs is empty, so the literal URL is always used.
        val url = if (formatArgs.isEmpty()) {
            "https://api.app-backend.example/api/game-report"
        } else {
            String.format("https://api.app-backend.example/api/game-report", *formatArgs)
        }
        val request = BodyRequest(BodyParam(url, 3))
        request.setBody(
            GameApiRequests.feedback(
                gameName,
                region,
                DeviceInfo.getDeviceId(),
                localityName,
                packageName
            )
        )
        request.param.prepare()
        val requestType = typeOf<GameReportSubmitData>().javaType
        // A WrappedResponse<T> is parsed as T and wrapped by WrappedResponseParser
        val actualType = (requestType as? ParameterizedType)
            ?.takeIf { it.rawType == WrappedResponse::class.java }
            ?.actualTypeArguments?.get(0)
            ?: requestType
        val parser: Parser<*> = ResponseParser<Any>(actualType)
        val actualParser = if (actualType != requestType) WrappedResponseParser(parser) else parser
        @Suppress("UNCHECKED_CAST")
        CallAwait(request, actualParser as Parser<GameReportSubmitData>).await()
    }
}
