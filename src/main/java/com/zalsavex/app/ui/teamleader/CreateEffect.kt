/*
 * Defines the one-shot events the team-leader screen emits as EventPayload subclasses; sealed, so
 * a when over CreateEffect covers exactly these three cases.
 */
package com.zalsavex.app.ui.teamleader

import com.zalsavex.app.data.entity.TeamLeaderCreateResponse
import unnamed.ServiceEvent as EventPayload

sealed class CreateEffect : EventPayload() {

    data class ShowCreateSuccess(val team: TeamLeaderCreateResponse) : CreateEffect()
    /**
     * The error code comes from the reply data, and the text from the reply message.
     */
    data class ShowCreateError(val errorCode: Int, val message: String) :
        CreateEffect()

    data class ShowToast(val message: String) : CreateEffect()
}
