package com.zalsavex.app.data.repository

import com.zalsavex.app.api.GameApiRequests
import com.zalsavex.app.data.entity.GameIdentity
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import unnamed.ViewUtils2

/**
 * POST api/user/node/config: the sing-box config of the node named by [webUrl], for the game in
 * [identity], with the WAF gate's pass ticket when the node has a gate. The body is built by
 * GameApiRequests.config (guid, the game's fields, web_url, encrypt=true, waf_pass_ticket?). A
 * response whose envelope code is not success throws ApiException (WafRetryGuard decides whether
 * it allows the one gated retry).
 */
internal suspend fun NodeRepository.fetchNodeConfigImpl(
    webUrl: String,
    identity: GameIdentity,
    wafPassTicket: String?,
): String? {
    // With no logged-in GUID this fails with IllegalStateException("unauthorized"), as node-lists does.
    val guid = ViewUtils2.requireLoggedInGuid() ?: error("unauthorized")
    return RxHttp.postForm("https://api.accel.example/api/user/node/config")
        .addAll(GameApiRequests.config(guid, webUrl, identity, wafPassTicket))
        .toAwaitResponse<String>()
        .await()
}
