/*
 * Reads the list of game-report regions and submits game requests to the backend over HTTP,
 * running each call on the IO dispatcher. fetchRegions and submit return parsed responses and let
 * any failure propagate as an exception. getRegions and submitGameRequest pass those calls through
 * resultOf, which turns failures into Result values but still rethrows cancellation.
 */
package com.zalsavex.app.data.repository

import com.zalsavex.app.api.GameApiRequests
import com.zalsavex.app.data.entity.GameReportRegionsData
import com.zalsavex.app.data.entity.GameReportSubmitData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import unnamed.DeviceInfo

class GameRequestRepository {
    suspend fun fetchRegions(): GameReportRegionsData = withContext(Dispatchers.IO) {
        // With no format arguments, the first branch is taken and the literal URL is used as is.
        val formatArgs = arrayOf<Any?>()
        val url = if (formatArgs.isEmpty()) {
            "https://api.app-backend.example/api/game-report/regions"
        } else {
            String.format("https://api.app-backend.example/api/game-report/regions", *formatArgs)
        }
        RxHttp.get(url).toAwaitResponse<GameReportRegionsData>().await()
    }

    suspend fun submit(
        gameName: String?,
        region: String?,
        localityName: String? = null,
        packageName: String? = null
    ): GameReportSubmitData = withContext(Dispatchers.IO) {
        val formatArgs = arrayOf<Any?>()
        val url = if (formatArgs.isEmpty()) {
            "https://api.app-backend.example/api/game-report"
        } else {
            String.format("https://api.app-backend.example/api/game-report", *formatArgs)
        }
        // The JSON body's fields come from GameApiRequests.feedback, which also receives the
        // device id. localityName and packageName stay null unless passed.
        RxHttp.postJson(url)
            .addAll(
                GameApiRequests.feedback(
                    gameName,
                    region,
                    DeviceInfo.getDeviceId(),
                    localityName,
                    packageName
                )
            )
            .toAwaitResponse<GameReportSubmitData>()
            .await()
    }

    /** The regions a request may name; a failure (but not a cancellation) is the Result's. */
    suspend fun getRegions(): Result<List<String>> = resultOf { fetchRegions().regions }

    /**
     * Only the name and region are forwarded, so locality and package take their null defaults.
     */
    suspend fun submitGameRequest(gameName: String, region: String): Result<GameReportSubmitData> =
        resultOf { submit(gameName, region) }

    /**
     * Being inline lets block call suspend functions. CancellationException is caught before
     * Exception, its supertype, so cancellation still propagates. Errors that are not Exceptions
     * escape uncaught.
     */
    private inline fun <T> resultOf(block: () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}
