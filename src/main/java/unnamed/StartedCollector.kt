/*
 * Runs DataVersionCollector each time the fragment reaches STARTED and cancels it when the
 * fragment drops below that state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun GamePageFragment.StartedCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        DataVersionCollector(this@StartedCollector)
    }
}
