/*
 * Holds a leader flag and the latest node expiry, which default to false and zero.
 */
package com.zalsavex.app.data.entity

data class UserBasicInfoEntity(
    val is_leader: Boolean = false,
    val latest_node_expire_at: Long = 0L  // 时间戳默认0
)
