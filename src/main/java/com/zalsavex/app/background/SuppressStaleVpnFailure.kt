package com.zalsavex.app.background

import unnamed.AppLog
import unnamed.ServiceAlert

/**
 * 抑制过期的 VPN 启动失败事件并决定是否发送错误。
 *
 * 适用场景：若已有排队的新启动请求，则忽略旧请求的错误。
 *
 * @param pendingRestart 是否已有排队的最新启动请求
 * @param type 错误类型
 * @param failedRequest 出错时正在处理的请求
 * @param message 错误描述
 */
internal suspend fun VpnServiceController.suppressStaleVpnFailure(
    pendingRestart: Boolean,
    type: ServiceAlert,
    failedRequest: VpnServiceController.StartRequest?,
    message: String
) {
    // The notification is closed on both paths, whether or not the error is sent.
    notifier.close()
    if (!pendingRestart) {
        // Broadcast only when no newer request is queued; otherwise it is only logged.
        binder.broadcast { it.onServiceAlert(type.ordinal, message) }
        return
    }
    AppLog.logW(
        "[VpnServiceStart] suppress stale failure type=$type " +
            "failedGeneration=${failedRequest?.generation} pendingRestart=true"
    )
}
