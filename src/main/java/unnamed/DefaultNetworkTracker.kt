/*
 * Holds the current default network and reports its interface to a libbox InterfaceUpdateListener.
 * start has NetworkMonitor update defaultNetwork and seeds it from the active network; assigning
 * listener pushes the current interface to it at once.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.Network
import com.zalsavex.app.app.App
import io.nekohasekai.libbox.InterfaceUpdateListener
import java.net.NetworkInterface

@SuppressLint("MissingPermission")
object DefaultNetworkTracker {
    var defaultNetwork: Network? = null

    var listener: InterfaceUpdateListener? = null
        set(value) {
            field = value
            val network = defaultNetwork
            if (value != null) {
                if (network == null) {
                    value.updateDefaultInterface("", -1, false, false)
                    return
                }

                val linkProperties = appConnectivity.getLinkProperties(network) ?: return
                val interfaceName = linkProperties.interfaceName
                // The interface may not be registered yet, so retry briefly.
                for (times in 0 until 10) {
                    var index: Int
                    try {
                        // A null result or an exception both land in the catch, which blocks this
                        // thread 100 ms; after ten failures the listener is not called.
                        val interfaceIndex = NetworkInterface.getByName(interfaceName)
                        index = interfaceIndex.index
                    } catch (e: Exception) {
                        Thread.sleep(100)
                        continue
                    }
                    value.updateDefaultInterface(interfaceName, index, false, false)
                    return
                }
            }
        }

    suspend fun require(): Network {
        // Falls back to NetworkMonitor.get() while no network is cached.
        return defaultNetwork ?: NetworkMonitor.get()
    }

    suspend fun start() {
        NetworkMonitor.start(this) { n ->
            defaultNetwork = n
        }
        defaultNetwork = appConnectivity.activeNetwork
    }

    suspend fun stop() {
        NetworkMonitor.stop(this)
    }
}
