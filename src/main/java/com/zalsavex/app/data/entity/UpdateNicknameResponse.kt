package com.zalsavex.app.data.entity

/**
 * 修改昵称响应 data 字段。
 */
data class UpdateNicknameResponse(
    val nickname: String
)
