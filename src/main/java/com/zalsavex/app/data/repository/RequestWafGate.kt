package com.zalsavex.app.data.repository

import com.zalsavex.app.api.GameApiRequests
import com.zalsavex.app.api.rxhttp.ResponseParser
import com.zalsavex.app.data.entity.GameIdentity
import com.zalsavex.app.data.entity.Shared
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import unnamed.AwaitCall
import unnamed.BodyParser
import unnamed.DeviceInfo
import unnamed.JsonBodyParam
import unnamed.JsonRequest
import unnamed.WrappedBodyParser
import unnamed.WrappedResponse

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun NodeRepository.requestWafGate(
    endpoint: String,
    guid: Int,
    packageName: String,
    gameRef: String,
    node: Shared
): NodeRepository.WafGateData? {
    val request = JsonRequest(JsonBodyParam(endpoint, 3))
    request.addAll(
        GameApiRequests.gate(guid, DeviceInfo.getDeviceId(), GameIdentity(packageName, gameRef), node.type, node.node_id)
    )
    request.param.prepare()

    // 若为包装类型则取其实际数据类型解析，再包装解析器
    val declaredType: Type = typeOf<NodeRepository.WafGateData>().javaType
    var responseType: Type? = null
    // Only WrappedResponse<X> is unwrapped: X is parsed and a wrapping parser handles the
    // envelope.
    if (declaredType is ParameterizedType && declaredType.rawType == WrappedResponse::class.java) {
        responseType = declaredType.actualTypeArguments[0]
    }
    if (responseType == null) {
        // Plain types are parsed directly.
        responseType = declaredType
    }
    val baseParser: BodyParser<NodeRepository.WafGateData> = ResponseParser(responseType)
    // The types differ only after unwrapping, so this picks the wrapping parser exactly then.
    val parser: BodyParser<*> = if (responseType != declaredType) WrappedBodyParser(baseParser) else baseParser

    // The parser is untyped here, so the result is cast back and may be null.
    return AwaitCall(request, parser).await() as NodeRepository.WafGateData?
}
