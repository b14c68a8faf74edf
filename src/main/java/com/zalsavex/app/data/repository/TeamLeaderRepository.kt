/*
 * Wraps the team-leader endpoints behind suspend calls that each return a BaseResponse, using code
 * 1 for success and 0 or a server code for failure. The leader entry call hands off to
 * PurchaseRepository with the leader flag set. Team creation and team listing build form requests
 * on the IO dispatcher and parse the body into the typed response. Cancellation is rethrown, while
 * the caught I/O, HTTP and (for creation) API exceptions become a failure response with a shared
 * empty payload.
 */
package com.zalsavex.app.data.repository

import com.zalsavex.app.api.BaseResponse
import com.zalsavex.app.api.exception.ApiException
import com.zalsavex.app.api.rxhttp.ResponseParser
import com.zalsavex.app.data.entity.PurchaseEntryResponse
import com.zalsavex.app.data.entity.TeamLeaderCreateResponse
import com.zalsavex.app.data.entity.TeamLeaderTeamsResponse
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.HttpException
import unnamed.RequestBuilder
import unnamed.HttpRequest
import unnamed.requireLoggedInGuid

class TeamLeaderRepository(
    private val purchaseRepository: PurchaseRepository,
) {
    /**
     * Fetches the purchase entry with leader mode enabled.
     */
    suspend fun fetchLeaderEntry(
        country: String? = null,
        cityName: String? = null,
        guid: Int = currentPurchaseGuid(),
    ): BaseResponse<PurchaseEntryResponse> = purchaseRepository.fetchPurchaseEntry(
        country = country,
        locality = cityName,
        guid = guid,
        leader = true,
    )

    /**
     * The opt-in is required because typeOf().javaType, used to give the parser its target type,
     * is experimental stdlib API.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun createLeaderTeam(
        fields: Map<String, Any>,
        guid: Int,
    ): BaseResponse<TeamLeaderCreateResponse> = withContext(Dispatchers.IO) {
        try {
            // The account check runs both before and after the request; a guid of zero or below
            // then returns code 0 with "unauthorized" and sends nothing.
            checkPurchaseAccount(guid)
            if (guid <= 0) {
                return@withContext BaseResponse(0, ERROR_UNAUTHORIZED, EMPTY_CREATE_RESPONSE)
            }
            val request = RequestBuilder(
                HttpRequest("https://api.service.example/api/v2/pintuan/leader/create", 3)
            )
            request.add("guid", guid)
            // The caller's fields are added after guid, all in one request.
            request.addAll(fields)
            request.param.prepare()
            // The reified type lets the parser deserialize the body into TeamLeaderCreateResponse,
            // and await suspends until that result or an exception arrives.
            val data = request.toAwait(ResponseParser<TeamLeaderCreateResponse>(typeOf<TeamLeaderCreateResponse>().javaType)).await()
            checkPurchaseAccount(guid)
            BaseResponse(1, "", data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            // The server's code and message are kept; its data is used only when it already has
            // the create-response type, otherwise the empty payload is used.
            BaseResponse(
                e.code,
                e.message ?: "",
                e.data as? TeamLeaderCreateResponse ?: EMPTY_CREATE_RESPONSE,
            )
        } catch (e: IOException) {
            BaseResponse(
                0,
                e.message ?: "",
                EMPTY_CREATE_RESPONSE,
            )
        } catch (e: HttpException) {
            // HTTP failures carry no message, only code 0.
            BaseResponse(
                0,
                "",
                EMPTY_CREATE_RESPONSE,
            )
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun fetchLeaderTeams(
        page: Int,
        pageSize: Int = DEFAULT_PAGE_SIZE,
        status: String = "all",
    ): BaseResponse<TeamLeaderTeamsResponse> = withContext(Dispatchers.IO) {
        try {
            // A null guid from the login lookup ends the call with "unauthorized" before any
            // request is built.
            val guid = requireLoggedInGuid() ?: return@withContext BaseResponse(
                0,
                ERROR_UNAUTHORIZED,
                EMPTY_TEAMS,
            )
            val request = RequestBuilder(
                HttpRequest("https://api.service.example/api/pintuan/leader/teams", 3)
            )
            request.add("guid", guid)
            // For example, page 2 with defaults sends status "all", page 2 and page_size 20.
            request.add("status", status)
            request.add("page", page)
            request.add("page_size", pageSize)
            request.param.prepare()
            val data = request.toAwait(ResponseParser<TeamLeaderTeamsResponse>(typeOf<TeamLeaderTeamsResponse>().javaType)).await()
            BaseResponse(1, "", data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            BaseResponse(
                0,
                e.message ?: "",
                EMPTY_TEAMS,
            )
        } catch (e: HttpException) {
            BaseResponse(
                0,
                "",
                EMPTY_TEAMS,
            )
        }
    }

    /**
     * Every failure response of a given kind returns the same empty payload instance.
     */
    companion object {
        private const val DEFAULT_PAGE_SIZE = 20
        private const val ERROR_UNAUTHORIZED = "unauthorized"
        private val EMPTY_CREATE_RESPONSE = TeamLeaderCreateResponse()
        private val EMPTY_TEAMS = TeamLeaderTeamsResponse()
    }
}
