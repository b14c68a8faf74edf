/*
 * Collects the fragment's UI state only while its view lifecycle is at least STARTED, cancelling
 * the collection on stop and restarting it on each start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private class ViewLifecycleCollectLambda2(
    private val fragment: HomeFragment,
) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            state = Lifecycle.State.STARTED,
        ) { fragment.collectUiState() }
    }
}
