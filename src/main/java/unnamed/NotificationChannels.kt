/*
 * Registers the VPN service's notification channel at low importance on Android O and later.
 * prepareChannels builds it through createServiceChannel with a localized name and hands it to the
 * system NotificationManager. getServiceChannel reads it back by the same fixed id, so it returns
 * null until prepareChannels has run.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.zalsavex.app.R
import com.zalsavex.app.app.App

/** The VPN service's notification channel ("service", as ServiceNotifier posts it). */
object NotificationChannels {
    const val SERVICE_CHANNEL_ID = "service"

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createServiceChannel(name: String): NotificationChannel =
        NotificationChannel(SERVICE_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun getServiceChannel(manager: NotificationManager): NotificationChannel? =
        manager.getNotificationChannel(SERVICE_CHANNEL_ID)
}

/** Makes sure the app's notification channels exist before they are read. */
object NotificationChannelHelper {
    @JvmStatic
    fun prepareChannels() {
        // Channels exist only from API 26, so older versions create nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val context = App.application
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannels.createServiceChannel(context.getString(R.string.notification_channel_service))
        )
    }
}
