package unnamed

import android.net.Network

// Queues the network change on the actor, suspending until it is accepted.
suspend fun sendNetwork(network: Network) {
    // Commands reach the actor in the order they are sent.
    NetworkMonitor.networkActor.send(NetworkEvent.Update(network))
}
