package unnamed

import kotlin.jvm.internal.Ref

/**
 * Writes the uplink/downlink values into the acceleration state while [subscriber]
 * still owns [key] and the node is not producing.
 */
internal class SubscriptionStateUpdater(
    private val controller: NodeAccelerationController,
    private val subscriber: Ref.ObjectRef<Connection2>,
    private val key: String,
    private val uplink: String,
    private val downlink: String,
) {
    fun update() {
        // When another subscriber now owns the key, these speeds are dropped.
        if (controller.ownsSubscriber(subscriber.element, key)) {
            if (!controller.isNodeProducing()) {
                // copy keeps every other field of the state unchanged.
                controller.mutableState.value = controller.mutableState.value.copy(uplink = uplink, downlink = downlink)
            }
        }
    }
}
