package com.zalsavex.app.data.entity

/**
 * 加速会话中的节点与游戏信息。
 */
data class NodeAccelerationSession(
    val gamePackageName: String = "",
    val gameDisplayName: String? = null,
    val gameIcon: String? = null,
    val nodeId: String = "",
    val nodeWebUrl: String = "",
    val nodeDisplayName: String = "",
    val nodeLatencyMs: Long = -1L,
    val protocolName: String = "",
    val domain: String = "",
    val startedAtMillis: Long = 0L,
    val gameRef: String? = null,
    val gameCountry: String? = null,
    val gamePlatform: String? = null,
    /** 所属机房 */
    val localityName: String? = null,
)
