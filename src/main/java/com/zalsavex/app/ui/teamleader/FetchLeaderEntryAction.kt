/*
 * Loads the team-leader purchase entry and ends in exactly one of three branches checked in order:
 * failed reply, user without leader permission, or success. Each failure branch updates state,
 * shows a toast and emits its own terminal event before returning, so only a successful leader
 * reply reaches repricing.
 */
package com.zalsavex.app.ui.teamleader

import com.zalsavex.app.R
import com.zalsavex.app.data.repository.currentPurchaseGuid
import unnamed.DispatchFunction
import unnamed.EntryLoadFailed
import unnamed.NoLeaderPermission
import unnamed.ResourceStrings
import unnamed.StateReducer
import unnamed.StringUtils

/**
 * 获取团队长购买入口的数据。
 *
 * - 检查当前请求和购买流程是否仍然有效。
 * - 如果请求成功且用户是组队长，更新团队长入口模型并触发重新计价。
 * - 如果用户不是组队长，显示无权限提示并终止流程。
 * - 如果请求失败，显示错误信息（为空时显示网络异常）并终止流程。
 */
internal suspend fun TeamLeaderViewModel.fetchLeaderEntryAction(guid: Int, token: Int) {
    val response = repository.fetchLeaderEntry(
        guid = guid
    )
    // Both the token and the purchase guid must still match after the suspending call; otherwise a
    // newer request has superseded this one, and its reply is ignored without touching state.
    if (token != requestToken || guid != currentPurchaseGuid()) {
        return
    }
    if (response.code != 1) {
        updateState(StateReducer(1))
        val msg = response.msg
        // An empty server message is replaced by the localized network-exception text before it is
        // shown as a toast.
        val errorMessage = if (StringUtils.isEmpty(msg)) {
            ResourceStrings.getString(R.string.tv_network_exception, null)
        } else {
            msg
        }
        emitEvent(
            CreateEffect.ShowToast(
                errorMessage!!
            )
        )
        emitEvent(EntryLoadFailed)
        return
    }
    val data = response.data
    if (!data.isGroupLeader) {
        updateState(StateReducer(2))
        emitEvent(CreateEffect.ShowToast(ResourceStrings.getString(R.string.tv_leader_no_permission, null)!!))
        emitEvent(NoLeaderPermission)
        return
    }
    updateState(DispatchFunction(24, data, this))
    // Repricing runs only after the entry model is stored, and is passed the same token and guid
    // that were just validated.
    reprice(token, guid)
}
