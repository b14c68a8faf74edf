/*
 * Runs the dialog's StateFlowCollector while its view lifecycle is at least STARTED, cancelling it
 * on stop and restarting it on each new start.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** PurchaseRegionSelectDialog 在 STARTED 生命周期里执行 StateFlowCollector。 */
class LifecycleStartedCollector(
    private val dialog: PurchaseRegionSelectDialog,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.getViewLifecycleOwner().repeatOnLifecycle(
            Lifecycle.State.STARTED,
            StateFlowCollector(dialog),
        )
    }
}
