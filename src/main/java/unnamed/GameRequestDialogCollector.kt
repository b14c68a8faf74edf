/*
 * Runs GameRequestUiCollector while the dialog's view lifecycle is at least STARTED, restarting it
 * on each start. collect suspends until that lifecycle is destroyed.
 */
package unnamed

import com.zalsavex.app.databinding.DialogGameRequestBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class GameRequestDialogCollector(
    private val dialog: GameRequestDialog,
    private val binding: DialogGameRequestBinding,
) {
    suspend fun collect() {
        dialog.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            GameRequestUiCollector(dialog, binding)()
        }
    }
}
