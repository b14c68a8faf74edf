/*
 * Adapts profile refreshing into a suspend callback that forwards each DataEvent to the host.
 */
package unnamed

class DataEmitCollector (private val host: ProfileRefresher) {
    suspend operator  fun invoke(it: DataEvent) = host.refreshProfile(it)
}
