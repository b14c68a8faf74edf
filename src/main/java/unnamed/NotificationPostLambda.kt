package unnamed

import android.os.Build
import com.zalsavex.app.app.App
import io.nekohasekai.libbox.Notification

suspend fun postNotification(notification: Notification, builder: NotificationBuilder) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Notification channels exist only from API 26; older releases post without one.
        App.instance.notification.run {
            NotificationChannelHelper.prepare()
            // The channel id is notification.identifier and is created before every notify.
            createNotificationChannel(
                NotificationChannelHelper.createChannel(
                    notification.identifier,
                    notification.typeName,
                )
            )
        }
    }
    App.instance.notification.notify(notification.typeID, builder.build())
}
