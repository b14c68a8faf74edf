package com.zalsavex.app.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AppComponent
import unnamed.AppLog
import unnamed.AppPrefs

/**
 * The notification's stop button: stops the acceleration through the stop coordinator, which
 * stops the service and then clears the session, profile and report workers.
 */
class NotificationStopReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION_NOTIFICATION_STOP = "com.zalsavex.app.NOTIFICATION_STOP"
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        if (intent.action != ACTION_NOTIFICATION_STOP) return
        // goAsync keeps the receiver alive until the stop request has been handed over.
        val pendingResult = goAsync()
        GlobalScope.launch(Dispatchers.IO) {
            try {
                EntryPointAccessors.fromApplication(context.applicationContext, AppComponent::class.java)
                    .accelerationStopCoordinator()
                    .requestNotificationStop(AppPrefs.nodeAccelerationSession)
            } catch (e: Exception) {
                AppLog.logW("[NotificationStop] stop request failed: ${e.message}", e)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
