/*
 * Maps a settled NodeUiState to a copy carrying the snapshot's device state, usable anywhere a
 * (NodeUiState) -> NodeUiState function is expected.
 */
package unnamed

// Variant 0 also resets connectedAt along with the device state.
class StateReducer(private val source: VpnOwnershipSnapshot, private val variant: Int) : (NodeUiState) -> NodeUiState {
    override fun invoke(settled: NodeUiState): NodeUiState = when (variant) {
        0 -> settled.copy(
            deviceState = source.state,
            connectedAt = 0L,
        )
        else -> settled.copy(
            deviceState = source.state,
        )
    }
}
