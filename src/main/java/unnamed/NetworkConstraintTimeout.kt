/*
 * Fallback that runs after one second: it logs and then offers ConstraintsUnmet(7) to the channel.
 * trySend never suspends, so a full or closed channel drops the value.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay

class NetworkConstraintTimeout(
    private val owner: NetworkRequestConstraintController,
    private val flow: SendChannel<ConstraintsUnmet>,
) {
    suspend operator fun invoke() {
        delay(1000L)
        WorkLogger.get().log(CONSTRAINTS_TAG, "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms")
        flow.trySend(ConstraintsUnmet(7))
    }
}
