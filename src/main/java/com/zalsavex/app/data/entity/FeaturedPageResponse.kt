package com.zalsavex.app.data.entity

import java.io.Serializable

/** 精选页接口 data */
data class FeaturedPageResponse(
    val hot_games: List<GameItemDto> = emptyList(),
    val new_games: List<GameItemDto> = emptyList(),
    val banners: List<BannerItem> = emptyList(),
    val cn_games: List<GameItemDto> = emptyList(),
) : Serializable
