/*
 * Runs PresentationStateCollector while the dialog's view is at least started, restarting it each
 * time.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ViewLifecycleCollector(dialog: GameAccelerationSwitchDialog) {
    dialog.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        PresentationStateCollector(dialog)()
    }
}
