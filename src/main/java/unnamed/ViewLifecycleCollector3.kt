/*
 * Collects the view model's event flow while the fragment's view is at least STARTED and shows
 * each message as a short toast. Collection stops below STARTED and restarts on the next start.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GameFragment.viewLifecycleCollector3() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is GameUiEvent.ShowMessage -> {
                    Toast.makeText(requireContext(), event.msg, Toast.LENGTH_SHORT).show()
                }
                is GameUiEvent.ToastMsg -> {
                    // A ToastMsg with a null msg shows nothing.
                    event.msg?.let {
                        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
