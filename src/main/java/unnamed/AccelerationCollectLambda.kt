/*
 * When active, collects acceleration state into this fragment's collector while holding the
 * presentation.
 */
package unnamed

private suspend fun HomeFragment.accelerationCollect(active: Boolean) {
    if (!active) return
    // The same new object is passed to both acquire and release.
    val token = Any()
    accelerationPresentation.acquire(token)
    try {
        val accelerationStateFlow = accelerationPresentation.state
        val accelerationStateCollector = AccelerationStateCollector(this)
        accelerationStateFlow.collect(accelerationStateCollector)
    } finally {
        accelerationPresentation.release(token)
    }
}
