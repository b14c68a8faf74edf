/*
 * Wraps the network in a NetworkEvent.Update and sends it to NetworkMonitor's networkActor,
 * suspending until that send returns.
 */
package unnamed

import android.net.Network

suspend fun awaitNetworkActor(
    network: Network,
) = NetworkMonitor.networkActor.send(
    NetworkEvent.Update(network)
)
