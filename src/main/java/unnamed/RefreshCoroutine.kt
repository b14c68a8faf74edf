package unnamed

/**
 * Wraps RefreshManager.refresh so it can be called from a coroutine.
 */
suspend fun RefreshCoroutine() {
    RefreshManager.refresh()
}
