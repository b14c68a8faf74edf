package com.zalsavex.app.data.entity

/**
 * 用户资料接口返回数据结构
 */
data class UserProfileResponse(
    val nickname: String,
    val phone: String,
    val vip_num: Int,
    val is_vip: Boolean
)
