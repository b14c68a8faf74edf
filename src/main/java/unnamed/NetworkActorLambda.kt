/*
 * Forwards a network to the monitor's actor as an update event.
 */
package unnamed

import android.net.Network

internal suspend fun NetworkActorLambda(network: Network) {
    NetworkMonitor.networkActor.send(NetworkEvent.Update(network))
}
