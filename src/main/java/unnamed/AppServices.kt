package unnamed

import android.app.NotificationManager
import android.net.ConnectivityManager
import android.os.PowerManager
import com.zalsavex.app.app.App

// Kotlin reads App.Companion as App's nested class, not its static Companion field, so the
// companion's getters are out of reach; these read the same lazily created system services.

internal val appConnectivity: ConnectivityManager
    get() = App.connectivityDelegate.value as ConnectivityManager

internal val appPowerManager: PowerManager
    get() = App.powerManagerDelegate.value as PowerManager

internal val appNotification: NotificationManager
    get() = App.notificationDelegate.value as NotificationManager
