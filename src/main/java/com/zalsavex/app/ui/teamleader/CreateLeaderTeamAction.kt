/*
 * Submits a team-creation request and turns the reply into a success or error effect, ignoring
 * replies that belong to an outdated purchase.
 */
package com.zalsavex.app.ui.teamleader

import com.zalsavex.app.data.repository.currentPurchaseGuid
import unnamed.GroupRegionSelection
import unnamed.StateReducer

internal suspend fun TeamLeaderViewModel.createLeaderTeamAction(selection: GroupRegionSelection, guid: Int) {
    try {
        val response = repository.createLeaderTeam(
            selection.orderFields(),
            guid
        )
        // A reply whose guid is no longer the current purchase is dropped silently, so a stale
        // result cannot clear a newer selection.
        if (guid == currentPurchaseGuid()) {
            if (response.code == 1) {
                emitEvent(CreateEffect.ShowCreateSuccess(response.data))
                updateSelection(null)
            } else {
                emitEvent(CreateEffect.ShowCreateError(response.data.errorCode, response.msg))
            }
        }
    } finally {
        // Runs in finally, so the state is reset even when the request throws or the reply is
        // ignored.
        updateState(StateReducer(0))
    }
}
