package com.zalsavex.app.data.entity

import java.io.Serializable

/**
 * Banner 实体。
 *
 * @property id id 字段。
 * @property game_list game_list 字段。
 * @property list list 字段。
 * @property privacyAgreement privacyAgreement 字段。
 * @property userduty userduty 字段。
 */
data class BannerEntity(
    val id: Int = 1,
    val game_list: List<HomeGameItemDto> = emptyList(),
    val list: List<BannerItem> = emptyList(),
    val privacyAgreement: String = "",
    val userduty: String = ""
) : Serializable
