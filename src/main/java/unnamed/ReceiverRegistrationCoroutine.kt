/*
 * Coroutine entry point that registers the background service's receiver.
 */
package unnamed

import com.zalsavex.app.background.BackgroundService

/**
 * 协程入口：注册接收器。
 */
private suspend inline fun BackgroundService.registerReceiverCoroutine() {
    registerReceiver()
}
