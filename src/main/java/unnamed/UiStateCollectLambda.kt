/*
 * Collects the home view model's UI state. It binds the control deck's full state when the switch
 * is on and its initial state otherwise, then binds each section and opens the no-proxy,
 * reconnect-confirm and internet-consent prompts. Each prompt remembers the state that opened it,
 * so an equal state emitted again does not reopen it.
 */
package unnamed

import com.zalsavex.app.R

internal suspend fun HomeFragment.collectUiState() {
    return this.viewModel.uiState.collect { state ->
        when {
            state.switchOn -> this.bindControlDeckState(state)
            state.runtimeVisible -> this.bindControlDeckInitial(state)
            else -> this.bindControlDeckInitial(state)
        }
        this.bindProgressState(state)
        this.bindResultState(state)
        this.bindNetworkState(state)
        this.bindRuntimeState(state)

        // The no-proxy prompt also requires a new network request id in the view tags, and it
        // records that id before prompting.
        if (state.showNoProxyDialog && state != this.lastNoProxyPromptState) {
            val requesterId = this.view?.getTag(R.id.tag_no_proxy_prompt_requester_id)
            val requestId = this.view?.getTag(R.id.tag_network_request_id)
            if (requesterId != requestId) {
                this.view?.setTag(R.id.tag_no_proxy_prompt_requester_id, requestId)
                this.lastNoProxyPromptState = state
                this.promptNoProxyConfirmation()
            }
        }

        if (state.showReconnectConfirmPrompt == true && state != this.lastOfflineReconnectConfirmPromptState) {
            this.lastOfflineReconnectConfirmPromptState = state
            this.promptReconnectConfirmation(state.pendingConfirmAction)
        }

        if (state.requestInternetConsent == true && state != this.lastOfflineInternetConsentState) {
            this.lastOfflineInternetConsentState = state
            this.promptReconnectConsent()
        }
    }
}
