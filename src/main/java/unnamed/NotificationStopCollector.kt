package unnamed

// Collects the controller's notification stop state into its collector.
suspend fun VpnAccelerationController.collectNotificationStopState() {
    // This suspends while the flow emits; cancelling the calling coroutine stops collection.
    continuationStore.notificationStopState.collect(BoostPanelSyncCollector(this))
}
