/*
 * Collects ForegroundMonitor's foreground state into a ForegroundStateCollector bound to this
 * controller.
 */
package unnamed

private suspend fun VpnAccelerationController.foregroundCollect() {
    val foreground = ForegroundMonitor.isForeground
    val foregroundStateCollector = ForegroundStateCollector(this)
    foreground.collect(foregroundStateCollector)
}
