package com.zalsavex.app.background

/**
 * The service controller under the name its coroutine helpers use (registerReceiver).
 */
typealias BackgroundService = VpnServiceController
