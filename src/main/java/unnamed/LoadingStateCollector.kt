/*
 * Turns each emitted LoadingState into a dialog action on the host fragment: Loading shows the
 * loading dialog, Hidden hides it, and Init does nothing.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(val dialogHost: BaseBindingFragment) : FlowCollector<LoadingState> {

    override suspend fun emit(value: LoadingState) {
        when (value) {
            LoadingState.Init -> Unit
            LoadingState.Loading -> dialogHost.showLoadingDialog()
            LoadingState.Hidden -> dialogHost.hideLoadingDialog()
        }
    }
}
