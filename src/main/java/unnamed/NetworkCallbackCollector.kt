/*
 * Runs an event loop that tracks the registered listeners and the current network, keeping all
 * state local to this call. Start and Stop messages add and remove listeners by key, registering
 * with NetworkMonitor for the first listener and unregistering after the last. Available, Update
 * and Lost messages change the current network and pass it to every listener. GetNetwork requests
 * are answered at once, or held until a network becomes available.
 */
package unnamed

import android.net.Network
import kotlinx.coroutines.channels.ChannelIterator
import unnamed.NetworkEvent as NetworkMessage
import unnamed.NetworkMonitor as ConnectivityManagerUtils

class NetworkCallbackCollector {
    internal suspend fun collect(channelIterator: ChannelIterator<NetworkMessage>) {
        val listeners = mutableMapOf<Any, (Network?) -> Unit>()
        var currentNetwork: Network? = null
        val callbackReceivers = mutableListOf<NetworkMessage.GetNetwork>()

        while (channelIterator.hasNext()) {
            when (val event = channelIterator.next()) {
                is NetworkMessage.Start -> {
                    // Only the first listener triggers registration, so the monitor is registered
                    // once however many listeners join.
                    if (listeners.isEmpty()) {
                        ConnectivityManagerUtils.register()
                    }
                    listeners[event.key] = event.listener
                    // A late listener receives the already known network immediately instead of
                    // waiting for the next Available message.
                    currentNetwork?.let { event.listener.invoke(it) }
                }

                is NetworkMessage.GetNetwork -> {
                    when {
                        listeners.isEmpty() -> {
                            CoroutineErrors.throwIllegalStateMessage(
                                "Getting network without any listeners is not supported"
                            )
                            return
                        }

                        // 尚无可用网络时暂存请求，等网络可用后再回复
                        currentNetwork == null -> callbackReceivers.add(event)

                        else -> event.response.complete(currentNetwork!!)
                    }
                }

                is NetworkMessage.Stop -> {
                    // A Stop that arrives when no listeners remain is skipped, so unregister is
                    // not called again.
                    if (listeners.isEmpty()) continue
                    // Unregisters only when this removal empties the map; a Stop with an unknown
                    // key leaves the registration in place.
                    if (listeners.remove(event.key) != null && listeners.isEmpty()) {
                        currentNetwork = null
                        ConnectivityManagerUtils.unregister()
                    }
                }

                is NetworkMessage.Available -> {
                    currentNetwork = event.network
                    // Held GetNetwork requests are completed and then dropped, so each request is
                    // answered only once.
                    callbackReceivers.forEach { it.response.complete(event.network) }
                    callbackReceivers.clear()
                    for (listener in listeners.values) {
                        listener.invoke(currentNetwork)
                    }
                }

                is NetworkMessage.Update -> {
                    // Updates for a network other than the current one are ignored.
                    if (currentNetwork == event.network) {
                        for (listener in listeners.values) {
                            listener.invoke(currentNetwork)
                        }
                    }
                }

                is NetworkMessage.Lost -> {
                    if (currentNetwork == event.network) {
                        currentNetwork = null
                        for (listener in listeners.values) {
                            listener.invoke(currentNetwork)
                        }
                    }
                }

                else -> {
                    CoroutineFailures.throwUnreachable()
                    return
                }
            }
        }
    }
}
