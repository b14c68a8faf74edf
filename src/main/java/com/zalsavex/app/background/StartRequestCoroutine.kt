/*
 * Carries one VPN start request through the controller in order: a locked check, the receiver, the
 * command server, then the service. A request that is no longer current, that arrives during
 * teardown, or that is aborted partway stops early without reaching startService.
 */
package com.zalsavex.app.background

import com.zalsavex.app.database.Settings
import unnamed.AppLog as Logger
import unnamed.ServiceAlert

suspend fun startRequestCoroutine(
    controller: VpnServiceController,
    request: VpnServiceController.StartRequest,
) {
    // The check and the Settings.startedByUser write happen under controller.lock, so they cannot
    // interleave with teardown or with a newer request.
    val accepted = synchronized(controller.lock) {
        if (!controller.isCurrentStart(request) || controller.teardownInProgress) {
            request.generation
            Logger.logW("activeGeneration=${controller.activeRequest?.generation} teardownInProgress=${controller.teardownInProgress}")
            false
        } else {
            Settings.startedByUser = true
            true
        }
    }
    if (!accepted) return

    controller.registerReceiver()
    request.generation
    request.attemptId
    Logger.logI("phase=start_worker_begin profileId=${request.profileId ?: -1L}")
    try {
        controller.startCommandServer(request)
    } catch (e: Exception) {
        request.generation
        request.attemptId
        Logger.logE("phase=command_server_start_failed type=${e.javaClass.simpleName}", e)
        // The failure goes to handleStartError with this request, and the service is never
        // started.
        controller.handleStartError(ServiceAlert.StartCommandServer, e.message, request)
        return
    }
    // Rechecked because a stop or a newer request may arrive while the command server starts;
    // forceTeardown receives this request's generation.
    if (controller.startAborted || !controller.isCurrentStart(request)) {
        request.generation
        request.attemptId
        Logger.logW("phase=start_cancelled_before_profile stopRequested=${controller.startAborted}")
        controller.forceTeardown(request.generation)
        return
    }
    controller.startService(request)
}
