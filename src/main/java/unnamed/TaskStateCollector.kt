/*
 * Registers a listener that forwards a tracker's state into a producer scope, and removes it once
 * the scope closes.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

private suspend fun <T> TaskStateTracker.`TaskStateCollector` (wm: ProducerScope<T>) {
        val listener = StateListener(this, wm)
        synchronized(tracker.lock) {
            if (tracker.listeners.add(listener)) {
                // Only the first listener loads the initial state and starts tracking, and later
                // ones reuse the stored state. A duplicate add is ignored and gets no immediate
                // state.
                if (tracker.listeners.size == 1) {
                    tracker.state = tracker.getInitialState()
                    Logger.get().debug(TaskListener.TAG, tracker.javaClass.simpleName + ": initial state = " + tracker.state)
                    tracker.startTracking()
                }
                // Send out the latest state immediately
                listener.onState(tracker.state)
            }
        }

        // Suspends until the channel closes, then unregisters the listener.
        wm.awaitClose { tracker.removeListener(listener) }
    }
