/*
 * Reruns collectUiState each time the view reaches STARTED and cancels it when the view drops
 * below that state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun HomeFragment.collectViewLifecycle() = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectUiState()
    }
