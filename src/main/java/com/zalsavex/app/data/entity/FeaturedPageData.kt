package com.zalsavex.app.data.entity

import java.io.Serializable

/**
 * 首页聚合数据。
 *
 * @property hotGames hotGames 字段。
 * @property newGames newGames 字段。
 * @property banners banners 字段。
 * @property cnGames cnGames 字段。
 */
data class FeaturedPageData(
    val hotGames: List<GameItemEntity> = emptyList(),
    val newGames: List<GameItemEntity> = emptyList(),
    val banners: List<BannerItem> = emptyList(),
    val cnGames: List<GameItemEntity> = emptyList()
) : Serializable
