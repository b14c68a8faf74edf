/*
 * Renders view-model presentations only while the fragment view is STARTED; collection stops below
 * that state and restarts on return.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun HomeFragment.collectPresentation() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.presentation.collect { presentation ->
            renderPresentation(presentation)
        }
    }
}
