/*
 * Pins the whole app process to a network with internet access that is not a VPN, using the bound
 * flag to remember a successful bind. bindToPhysicalNetwork starts from the tracked default
 * network and falls back to scanning all networks when that default lacks internet or is a VPN.
 * clear removes the process binding and logs only when a bind had succeeded.
 */
package unnamed

import android.net.Network
import android.net.NetworkCapabilities
import com.zalsavex.app.app.App

object PhysicalNetworkBinder {
    @Volatile
    private var bound = false

    suspend fun bindToPhysicalNetwork() {
        // If no default network can be obtained, the failure is logged and nothing is bound.
        val preferred = try {
            DefaultNetworkTracker.require()
        } catch (error: Throwable) {
            AppLog.logFailure("[TunnelPunch] bind=physical failed require_network error=", error.message, error)
            return
        }

        val cm = appConnectivity
        var target: Network? = preferred
        val caps = cm.getNetworkCapabilities(target)

        // The preferred network is unusable or a VPN: look for a non-VPN network with internet access.
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        ) {
            // The first match in allNetworks order wins, e.g. Wi-Fi before cellular if listed
            // first.
            target = cm.allNetworks.firstOrNull { network ->
                val networkCaps = cm.getNetworkCapabilities(network) ?: return@firstOrNull false
                networkCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    !networkCaps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            }

            if (target != null) {
                AppLog.logW("[TunnelPunch] default_was_vpn fallback=$target preferred=$preferred")
            } else {
                // With no non-VPN candidate, the preferred network is used even if it is a VPN.
                target = preferred
                AppLog.logW("[TunnelPunch] no physical network found, using preferred=$target")
            }
        }

        // A false return or an exception leaves bound unchanged.
        val result = runCatching { appConnectivity.bindProcessToNetwork(target) }
        val error = result.exceptionOrNull()
        if (error != null) AppLog.logFailure("[TunnelPunch] bind=physical failed error=", error.message, error)
        else if (result.getOrNull() != true) AppLog.logW("[TunnelPunch] bind=physical failed network=$target")
        else {
            bound = true
            AppLog.logI("[TunnelPunch] bind=physical network=$target")
        }
    }

    fun clear() {
        // Even when unbound, the binding is still reset, with errors silently ignored.
        if (!bound) {
            runCatching { appConnectivity.bindProcessToNetwork(null) }
            return
        }

        val error = runCatching {
            appConnectivity.bindProcessToNetwork(null)
        }.exceptionOrNull()
        if (error != null) AppLog.logFailure("[TunnelPunch] bind=cleared failed error=", error.message, error)
        // bound is reset even if the unbind failed.
        bound = false
        if (error == null) AppLog.logI("[TunnelPunch] bind=cleared")
    }
}
