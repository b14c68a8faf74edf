/*
 * Flattens per-country game groups into one list and merges newly fetched items into a cached
 * list. Merging keeps each known item's sort_index so it stays in place, and numbers unseen items
 * after the current maximum. A cached entry without gameRef is replaced when an incoming item with
 * gameRef matches its package, country and locality.
 */
@file:JvmName("GameEntityKt")

package com.zalsavex.app.data.entity

import com.zalsavex.app.data.entity.GameIdentityKt.gameCacheKey

/**
 * When cacheKey repeats across groups, the first occurrence is kept, so earlier groups win.
 */
fun mergeGameGroupsInResponseOrder(groups: List<GameEntity>): List<GameItemEntity> {
    val flattened = groups.flatMap { it.list }
    return flattened.distinctBy { it.cacheKey }
}

fun toEntityGroup(dto: GameGroupDto): GameEntity =
    GameEntity(
        country = dto.country,
        total = dto.total,
        list = dto.list.mapIndexed { index, item -> item.toEntity(dto.country, index) },
    )

fun mergeGameCacheItems(
    existing: List<GameItemEntity>,
    incoming: List<GameItemEntity>,
    defaultCountry: String
): List<GameItemEntity> {
    val merged = existing
        .associateBy { it.cacheKey }
        .toMutableMap()
    // Existing indexes 0, 3 and 7 make the first new item 8; an empty cache starts at 0.
    var nextSortIndex = existing.maxOfOrNull { it.sort_index }?.plus(1) ?: 0

    incoming.forEach { item ->
        val normalizedCountry = item.country.ifBlank { defaultCountry }
        val cacheKey = gameCacheKey(
            item.gameRef,
            item.package_name,
            normalizedCountry,
            item.localityName,
        )
        // 旧缓存中无 gameRef 的同一游戏（地区名为空或一致）
        val previousByLogicalKey = merged.values.firstOrNull {
            it.gameRef.isNullOrBlank() &&
                it.package_name == item.package_name &&
                it.country == normalizedCountry &&
                (it.localityName.isNullOrBlank() || it.localityName == item.localityName)
        }
        // An exact key match wins over the legacy match; either way the old sort_index is reused.
        val existingItem = merged[cacheKey] ?: previousByLogicalKey
        val sortIndex = existingItem?.sort_index ?: nextSortIndex.also { nextSortIndex += 1 }
        if (!item.gameRef.isNullOrBlank() && previousByLogicalKey != null) {
            merged.remove(previousByLogicalKey.cacheKey)
        }
        merged[cacheKey] = item.copy(
            country = normalizedCountry,
            group_country = defaultCountry,
            sort_index = sortIndex,
            cacheKey = cacheKey,
        )
    }

    // A replaced legacy entry is re-inserted at the map's end under a new key, so sorting puts it
    // back at its old position.
    return merged.values.sortedBy { it.sort_index }
}
