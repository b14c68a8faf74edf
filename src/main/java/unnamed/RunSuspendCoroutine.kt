/*
 * Calls the given refresher's refresh once and suspends until it returns.
 */
package unnamed

class RunSuspendCoroutine(private val refresher: ProfileRefresher) {
    suspend fun run() {
        refresher.refresh()
    }
}
