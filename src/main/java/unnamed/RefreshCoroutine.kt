package unnamed

/**
 * Wraps CrashReportStore.refresh so it can be called from a coroutine.
 */
suspend fun RefreshCoroutine() {
    CrashReportStore.refresh()
}
