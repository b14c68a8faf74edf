/*
 * Feeds every event from the game fragment's view model into a GameEventCollector.
 */
package unnamed

private class EventObserver(
    private val fragment: GameFragment,
) {
    suspend operator fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        fragment.viewModel.events.collect(GameEventCollector(fragment))
    }
}
