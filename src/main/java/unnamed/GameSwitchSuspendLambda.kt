package unnamed

internal suspend fun VpnAccelerationController.switchGame(request: GameSwitchRequest) {
    var prepared = false
    try {
        val result = continuationStore.prepareGameSwitch(
            request.expectedSessionKey,
            request.targetPackageName,
        )
        prepared = handleGameSwitchResult(request, result)
    } finally {
        // This runs even when preparation throws or is cancelled, so pending switch fields are
        // always cleared and ownership is rechecked if not prepared.
        updateState { withLoading(prepared, it) }
        if (!prepared) {
            refreshVpnOwnership("game_switch_not_prepared")
        }
    }
}

// Keeps the loading flag only when the switch was prepared and clears the pending game-switch fields.
private fun withLoading(
    loading: Boolean,
    l: NodeUiState,
): NodeUiState = l.copy(
    isLoading = if (loading) l.isLoading else false,
    gameSwitchRequest = null,
    isGameSwitchPending = false,
)
