/*
 * While the fragment's view is STARTED, shows each UI state's banner. It skips any state that
 * arrives once isViewAlive reports false.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GameFragment.collectWhileViewStarted() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { state ->
            if (!isViewAlive()) return@collect
            state.banner?.let { showBanner(it) }
        }
    }
}
