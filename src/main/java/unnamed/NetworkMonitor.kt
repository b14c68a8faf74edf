/*
 * Tracks a usable network for the app by keeping one system network callback registered only while
 * someone needs it. Every request and every callback event goes through a single actor on the main
 * thread, so the listener map, the pending waiters and the current network change only on that
 * coroutine. start and stop add or remove listeners, and get either answers at once or waits for
 * the next Available. register and unregister are called from the actor as interest appears and
 * disappears.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.zalsavex.app.app.App
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

internal object NetworkMonitor {

    // Serializes all network requests and callback events on one coroutine
    val networkActor = GlobalScope.actor<NetworkEvent>(Dispatchers.Main) {
        // Keyed by the caller's key; a repeated Start with the same key replaces the listener and
        // keeps its original position.
        val listeners = LinkedHashMap<Any, (Network?) -> Unit>()
        // Pending get() calls; all of them are completed by the next Available.
        val waiting = ArrayList<CompletableDeferred<Network>>()
        // Last available network; it is null when there is none or after the callback has been
        // unregistered.
        var current: Network? = null
        for (event in channel) {
            when (event) {
                is NetworkEvent.GetNetwork -> {
                    val network = current
                    if (network != null) {
                        event.response.complete(network)
                    } else {
                        // If both collections are empty, no callback is registered yet; a second
                        // concurrent get() just joins waiting.
                        if (listeners.isEmpty() && waiting.isEmpty()) {
                            register()
                        }
                        waiting.add(event.response)
                    }
                }
                is NetworkEvent.Start -> {
                    if (listeners.isEmpty() && waiting.isEmpty()) {
                        register()
                    }
                    listeners[event.key] = event.listener
                    // The new listener is called at once with current, which may be null if no
                    // network has arrived yet.
                    event.listener(current)
                }
                is NetworkEvent.Stop -> {
                    listeners.remove(event.key)
                    // Keeping the registration while waiters remain lets pending get() calls
                    // finish; current is cleared so a stale network is not handed out after a
                    // later re-registration.
                    if (listeners.isEmpty() && waiting.isEmpty()) {
                        unregister()
                        current = null
                    }
                }
                is NetworkEvent.Available -> {
                    current = event.network
                    waiting.forEach { it.complete(event.network) }
                    waiting.clear()
                    listeners.values.forEach { it(event.network) }
                    // For example, a lone get() registers, Available completes it, and with no
                    // listeners the callback is dropped at once, so the next get() registers
                    // again.
                    if (listeners.isEmpty()) {
                        unregister()
                        current = null
                    }
                }
                is NetworkEvent.Update -> {
                    // A change to the current network is passed on to every listener.
                    if (current == event.network) {
                        listeners.values.forEach { it(event.network) }
                    }
                }
                is NetworkEvent.Lost -> {
                    // The loss of a network other than current is ignored.
                    if (current == event.network) {
                        current = null
                        listeners.values.forEach { it(null) }
                    }
                }
            }
        }
    }

    /**
     * Asks for networks with internet access that are not restricted; this is used only on the API
     * 28+ paths.
     */
    private val networkRequest: NetworkRequest = NetworkRequest.Builder().also {
        it.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        it.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
    }.build()

    /**
     * Delivers callbacks on the main thread, which is the thread the actor runs on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Picks the callback API by SDK_INT: best-matching on 31+, requestNetwork on 28–30, and the
     * default-network callback below 28.
     */
    fun register() {
        val version = Build.VERSION.SDK_INT
        if (version >= Build.VERSION_CODES.S) {
            // 使用新的 registerBestMatchingNetworkCallback (API 31+)
            appConnectivity.registerBestMatchingNetworkCallback(
                NetworkMonitor.networkRequest, 
                NetworkStateCallback, 
                NetworkMonitor.mainHandler
            )
        } else if (version in 28 until Build.VERSION_CODES.S) {
            // 使用 requestNetwork
            appConnectivity.requestNetwork(
                NetworkMonitor.networkRequest, 
                NetworkStateCallback, 
                NetworkMonitor.mainHandler
            )
        } else if (version in 26 until 28) {
            // API 26-27: 使用 registerDefaultNetworkCallback
            appConnectivity.registerDefaultNetworkCallback(
                NetworkStateCallback, 
                NetworkMonitor.mainHandler
            )
        } else if (version < 26) {
            appConnectivity.registerDefaultNetworkCallback(NetworkStateCallback)
        } else {
            try {
                useActiveNetworkFallback = false
                appConnectivity.requestNetwork(NetworkMonitor.networkRequest, NetworkStateCallback)
            } catch (ignored: RuntimeException) {
                useActiveNetworkFallback = true
            }
        }
    }

    /**
     * Exceptions are swallowed, so unregistering a callback that is not registered has no visible
     * effect.
     */
    fun unregister() {
        try {
            appConnectivity.unregisterNetworkCallback(NetworkStateCallback)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * With the fallback flag set, this reads activeNetwork directly and throws
     * IllegalStateException when there is none.
     */
    suspend fun get(): Network {
        if (useActiveNetworkFallback) {
            val activeNetwork = appConnectivity.activeNetwork
            if (activeNetwork != null) {
                return activeNetwork
            }
            error("missing default network")
        }
        val request = NetworkEvent.GetNetwork()
        networkActor.send(request)
        // There is no timeout; this suspends until the actor sees an Available event.
        return request.response.await()
    }

    /**
     * The listener runs on the actor's coroutine on the main thread, right away and then on every
     * change or loss of current.
     */
    suspend fun start(key: Any, listener: (Network?) -> Unit) {
        networkActor.send(NetworkEvent.Start(key, listener))
    }

    suspend fun stop(key: Any) {
        networkActor.send(NetworkEvent.Stop(key))
    }

    var useActiveNetworkFallback = false
}

/** What NetworkMonitor's actor handles, one at a time: requests from callers and system callbacks. */
internal sealed class NetworkEvent {
    class GetNetwork(val response: CompletableDeferred<Network> = CompletableDeferred()) : NetworkEvent()
    class Start(val key: Any, val listener: (Network?) -> Unit) : NetworkEvent()
    class Stop(val key: Any) : NetworkEvent()
    class Available(val network: Network) : NetworkEvent()
    class Update(val network: Network) : NetworkEvent()
    class Lost(val network: Network) : NetworkEvent()
}

/** The system network callback NetworkMonitor registers; it hands each change to the actor. */
internal object NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    /**
     * Main.immediate lets the send start without a dispatch hop when the callback already arrives
     * on the main thread.
     */
    override fun onAvailable(network: Network) {
        GlobalScope.launch(Dispatchers.Main.immediate) { NetworkMonitor.networkActor.send(NetworkEvent.Available(network)) }
    }

    override fun onLost(network: Network) {
        GlobalScope.launch(Dispatchers.Main.immediate) { NetworkMonitor.networkActor.send(NetworkEvent.Lost(network)) }
    }
}
