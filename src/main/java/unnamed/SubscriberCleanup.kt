/*
 * Resets the connection, key and fallback flag only if the holder's subscriber is still the
 * current connection and the key matches, so stale subscribers change nothing.
 */
package unnamed

import kotlin.jvm.internal.Ref

private suspend fun NodeAccelerationController.clearSubscriber(
    subscriberHolder: Ref.ObjectRef<*>,
    key: String,
) {
    val subscriber = subscriberHolder.element
    if (this.connection === subscriber && ensuredKey == key) {
        this.connection = null
        this.ensuredKey = null
        this.fallbackReceived = false
    }
}
