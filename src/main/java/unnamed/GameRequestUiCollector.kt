/*
 * Collects the dialog view model's UI state into a GameRequestStateBinder for the binding,
 * suspending while collection runs.
 */
package unnamed

import com.zalsavex.app.databinding.DialogGameRequestBinding

class GameRequestUiCollector constructor(
    private val host: GameRequestDialog,
    private val binding: DialogGameRequestBinding,
) {
    suspend operator fun invoke() {
        host.viewModel.uiState.collect(GameRequestStateBinder(binding))
    }
}
