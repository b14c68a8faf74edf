package unnamed

/**
 * Coroutine body that ignores its scope and calls RefreshManager.refresh().
 */
class RefreshLambda : suspend (y30) -> Unit {
    override suspend fun invoke(scope: y30) {
        RefreshManager.refresh()
    }
}
