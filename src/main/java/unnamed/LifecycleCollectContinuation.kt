/*
 * Collects the dialog's view-model events only while its view lifecycle is at least STARTED,
 * starting a fresh collection after each restart and cancelling it on stop. Each event drives the
 * dialog. A started acceleration shows a toast and hands the package on. A launched game finishes
 * with success. A failed launch re-enables both buttons, shows the message on the confirm button
 * and in a toast, and marks the request done as unsuccessful.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class LifecycleCollectContinuation(
    private val dialog: GameRequestDialog,
) {
    suspend fun invoke() {
        dialog.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                dialog.viewModel.eventFlow.collect { e ->
                    when (e) {
                        is GameRequestEvent.PendingAccelerationStarted -> {
                            ToastUtils.showShort("已开始加速，正在启动游戏...")
                            dialog.completeAfterPendingStarted(e.packageName)
                        }

                        is GameRequestEvent.PendingGameLaunched -> {
                            dialog.finishWithSuccess(e.request, e.packageName)
                        }

                        is GameRequestEvent.PendingGameLaunchFailed -> {
                            dialog.binding.btnConfirm.isEnabled = true
                            dialog.binding.btnCancel.isEnabled = true
                            dialog.binding.btnConfirm.text = e.message
                            ToastUtils.showShort(e.message)
                            dialog.markPendingRequestDone(e.request, false)
                        }
                    }
                }
            }
        }
    }
}
