/*
 * Suspends while collecting the dialog view model's events into a GameRequestEventCollector for
 * that dialog.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.EventCollectJob(dialog: GameRequestDialog) {
    dialog.viewModel.events.collect(GameRequestEventCollector(dialog))
}
