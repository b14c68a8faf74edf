/*
 * Runs PickerDialogCollector for the purchase fragment each time its view lifecycle reaches
 * STARTED. repeatOnLifecycle cancels that block when the view drops below STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private class ViewLifecycleCollector2(
    private val fragment: MemberPurchaseFragment,
) {
    suspend operator fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            PickerDialogCollector(fragment),
        )
    }
}
