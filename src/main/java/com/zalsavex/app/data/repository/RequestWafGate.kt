/*
 * Builds a gate request for one node from the guid, this device's id, the game identity made of
 * package name and ref, and the node's type and id. It then parses the reply as WafGateData.
 * Network and parse exceptions are not caught here and reach the caller.
 */
package com.zalsavex.app.data.repository

import com.zalsavex.app.api.GameApiRequests
import com.zalsavex.app.api.rxhttp.ResponseParser
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.Shared
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import unnamed.DeviceInfo
import unnamed.HttpRequest
import unnamed.RequestBuilder

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun NodeRepository.requestWafGate(
    endpoint: String,
    guid: Int,
    packageName: String,
    gameRef: String,
    node: Shared
): NodeRepository.WafGateData? {
    val request = RequestBuilder(HttpRequest(endpoint, 3))
    request.addAll(
        GameApiRequests.gate(guid, DeviceInfo.getDeviceId(), GameIdentity(packageName, gameRef), node.type, node.node_id)
    )
    return request.toAwait(ResponseParser<NodeRepository.WafGateData>(typeOf<NodeRepository.WafGateData>().javaType)).await()
}
