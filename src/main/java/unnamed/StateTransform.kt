/*
 * Function object chosen by kind: kinds 0 to 3 return a copy of a NodeUiState with serviceStatus
 * set to payload, and any other kind passes payload's ordinal to a VpnServiceCallback and returns
 * Unit.
 */
package unnamed

class StateTransform(val payload: ServiceState, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> (value as NodeUiState).copy(serviceStatus = payload)
            1 -> (value as NodeUiState).copy(serviceStatus = payload)
            2 -> (value as NodeUiState).copy(serviceStatus = payload)
            3 -> (value as NodeUiState).copy(serviceStatus = payload)
            else -> {
                (value as VpnServiceCallback).onServiceStatusChanged(payload.ordinal)
                Unit
            }
        }
}
