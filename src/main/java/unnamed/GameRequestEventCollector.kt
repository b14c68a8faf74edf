package unnamed

import android.widget.Toast
import com.zalsavex.app.ui.setting.UiEvent
import kotlinx.coroutines.flow.FlowCollector

/** Handles the game-request view model's events on its dialog: toasts, and closing once submitted. */
class GameRequestEventCollector(
    private val dialog: GameRequestDialog,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val context = dialog.context ?: return
        when (value) {
            is UiEvent.ShowToast -> Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
            is GameRequestEvent.ShowToast -> Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
            GameRequestEvent.Submitted -> dialog.dismissAllowingStateLoss()
        }
    }
}
