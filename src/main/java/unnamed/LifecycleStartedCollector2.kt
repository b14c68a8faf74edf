/*
 * Collects the purchase view model's UI state while the fragment's view lifecycle is at least
 * STARTED, starting a new collection each time it returns there.
 */
package unnamed

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zalsavex.app.R

internal suspend fun lifecycleStartedCollector2(fragment: MemberPurchaseFragment) {
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.uiState.collect { state ->
            if (!fragment.isAdded || fragment.view == null || fragment._binding == null) return@collect
            when (state) {
                is MemberPurchaseUiState.Loading -> Unit
                is MemberPurchaseUiState.Success -> {
                    fragment.displayedHostingProducts = state.hostingProducts
                }
                is MemberPurchaseUiState.Error -> {
                    // A blank error message falls back to the refresh_failed string, and
                    // shouldShowPurchaseFailureToast decides whether a toast appears at all.
                    if (shouldShowPurchaseFailureToast(state.message)) Toast.makeText(fragment.requireContext(), state.message.ifBlank { fragment.getString(R.string.refresh_failed) }, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
