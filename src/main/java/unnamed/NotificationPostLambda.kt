/*
 * Shows a libbox notification from the caller's builder, first registering a high-importance
 * channel keyed by its identifier on Android O and later.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import io.nekohasekai.libbox.Notification

suspend fun postNotification(notification: Notification, builder: NotificationCompat.Builder) {
    // Channels exist only from API 26, so older devices post without one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        appNotification.run {
            createNotificationChannel(
                NotificationChannel(
                    notification.identifier,
                    notification.typeName,
                    NotificationManager.IMPORTANCE_HIGH,
                )
            )
        }
    }
    appNotification.notify(notification.typeID, builder.build())
}
