package com.zalsavex.app.background

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.zalsavex.app.R
import com.zalsavex.app.database.Settings
import com.zalsavex.app.ui.MainActivity
import io.nekohasekai.libbox.CommandClient
import io.nekohasekai.libbox.CommandClientHandler
import io.nekohasekai.libbox.CommandClientOptions
import io.nekohasekai.libbox.ConnectionEvents
import io.nekohasekai.libbox.Libbox
import io.nekohasekai.libbox.LogIterator
import io.nekohasekai.libbox.OutboundGroupIterator
import io.nekohasekai.libbox.StatusMessage
import io.nekohasekai.libbox.StringIterator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppLog
import unnamed.ServiceState

/**
 * The acceleration service's foreground notification on channel "service", with a stop action
 * that reaches NotificationStopReceiver. Once started, it shows the traffic rates while the
 * service is Started and the screen is on.
 */
class ServiceNotifier(
    private val status: LiveData<ServiceState>,
    @JvmField val context: Service,
) : BroadcastReceiver(), CommandClientHandler {
    companion object {
        private const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "service"

        @JvmField
        val pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE
    }

    private val commandClient =
        CommandClient(this, CommandClientOptions().apply {
            addCommand(1)
            statusInterval = 1_000_000_000L
        })
    private var receiverRegistered = false
    // Lazy: the notifier is created with its service, before the service has a base context.
    private val notificationManager by lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    // Built once, as unnamed/SwitchTask case 24 builds it: ongoing, alert once, low priority, the
    // launch intent on tap (request code 1) and the stop broadcast (request code 2).
    private val builder by lazy {
        val launchIntent =
            (context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: Intent(context, MainActivity::class.java))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val stopIntent =
            Intent(context, NotificationStopReceiver::class.java)
                .setAction(NotificationStopReceiver.ACTION_NOTIFICATION_STOP)
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setShowWhen(false)
            .setOngoing(true)
            .setContentTitle(context.getString(R.string.app_name))
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_launcher)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentIntent(PendingIntent.getActivity(context, 1, launchIntent, pendingIntentFlags))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .addAction(
                0,
                context.getText(R.string.stop),
                PendingIntent.getBroadcast(context, 2, stopIntent, pendingIntentFlags),
            )
    }

    fun show(@StringRes contentTextId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.notification_channel_service),
                    NotificationManager.IMPORTANCE_LOW,
                ),
            )
        }
        context.startForeground(
            NOTIFICATION_ID,
            builder.setContentText(context.getString(contentTextId)).build(),
        )
    }

    /**
     * Subscribes to the core's status when dynamic notification is on; the screen receiver pauses
     * the subscription while the screen is off.
     */
    suspend fun start() {
        // With dynamic notification off, the notification keeps its status text.
        if (!Settings.dynamicNotification) return
        runCatching {
            commandClient.connect()
        }.onFailure {
            AppLog.logW("[ServiceNotifier] status client connect failed: ${it.message}", it)
        }
        withContext(Dispatchers.Main) {
            if (!receiverRegistered) {
                ContextCompat.registerReceiver(
                    context,
                    this@ServiceNotifier,
                    IntentFilter().apply {
                        addAction(Intent.ACTION_SCREEN_ON)
                        addAction(Intent.ACTION_SCREEN_OFF)
                    },
                    ContextCompat.RECEIVER_NOT_EXPORTED,
                )
                receiverRegistered = true
            }
        }
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON ->
                runCatching { commandClient.connect() }
                    .onFailure { AppLog.logW("[ServiceNotifier] status client connect failed: ${it.message}", it) }

            Intent.ACTION_SCREEN_OFF -> commandClient.disconnect()
        }
    }

    /**
     * Removes the notification and leaves the foreground state; safe to call more than once.
     */
    fun close() {
        commandClient.disconnect()
        ServiceCompat.stopForeground(context, ServiceCompat.STOP_FOREGROUND_REMOVE)
        if (receiverRegistered) {
            runCatching { context.unregisterReceiver(this) }
            receiverRegistered = false
        }
    }

    override fun writeStatus(message: StatusMessage) {
        // Rates are shown only while the service is up, so a late status cannot bring the
        // notification back after close.
        if (status.value != ServiceState.Started) return
        val content =
            Libbox.formatBytes(message.uplink) + "/s ↑\t" + Libbox.formatBytes(message.downlink) + "/s ↓"
        notificationManager.notify(NOTIFICATION_ID, builder.setContentText(content).build())
    }

    override fun connected() {}

    override fun disconnected(message: String?) {}

    override fun clearLogs() {}

    override fun setDefaultLogLevel(level: Int) {}

    override fun writeLogs(logs: LogIterator?) {}

    override fun writeGroups(groups: OutboundGroupIterator?) {}

    override fun initializeClashMode(
        modes: StringIterator?,
        currentMode: String?,
    ) {}

    override fun writeConnectionEvents(events: ConnectionEvents?) {}
}
