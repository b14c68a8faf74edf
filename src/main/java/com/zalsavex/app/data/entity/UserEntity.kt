/*
 * Immutable user record whose update_time defaults to the current epoch milliseconds at
 * construction.
 */
package com.zalsavex.app.data.entity

data class UserEntity(
    val user_id: Int,
    val device_secret: String,
    val is_vip: Boolean,
    val phone: String,
    val points: Int,
    val user_name: String,
    val vip_num: Int,
    val update_time: Long = System.currentTimeMillis()
)
