/*
 * Runs as an Android Service that hands binding, start commands, destruction and outgoing
 * notifications to a VpnServiceController, which gets this service in both of its constructor
 * arguments. The service itself only logs each start request and forces a teardown when the app's
 * task is removed.
 */
package com.zalsavex.app.background

import android.app.Service
import android.content.Intent
import android.os.IBinder

import io.nekohasekai.libbox.Notification

import unnamed.AppLog
import unnamed.PlatformInterfaceWrapper

class ProxyService : Service(), PlatformInterfaceWrapper {
    private val core = VpnServiceController(this, this)

    override fun onBind(intent: Intent): IBinder = core.onBind()

    override fun onDestroy() = core.onDestroy()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Both ids are only logged: -1 means the extra is absent, and null means the intent itself
        // was null; the intent is passed on unchanged either way.
        val attemptId = intent?.getLongExtra("extra_acceleration_attempt_id", -1L)
        val profileId = intent?.getLongExtra("extra_acceleration_profile_id", -1L)
        AppLog.logI(
            "[VpnServiceStart] ProxyService.onStartCommand attempt=$attemptId profileId=$profileId",
        )
        return core.onStartCommand(intent)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // The controller's teardown runs before the base call, so the tunnel is stopped when the
        // app's task is swiped away.
        core.forceTeardown()
        super.onTaskRemoved(rootIntent)
    }

    // Notifications from the core are not tracked, so there is nothing to cancel.
    override fun cancelNotification(identifier: String?, id: Int) {}

    override fun sendNotification(notification: Notification) = core.sendNotification(notification)
}
