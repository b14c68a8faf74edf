/*
 * Holds one game as read from JSON, with defaults for absent fields and SerializedName mapping of
 * the snake_case keys. toEntity turns it into the stored GameItemEntity, which adds the group
 * country and sort index and computes its own cache key.
 */
package com.zalsavex.app.data.entity

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GameItemDto(
    val icon: String = "",
    val title: String = "",
    val package_name: String = "",
    val popular: Int = 0,
    val country: String = "",
    val tag: String? = null,
    @SerializedName("game_ref") val gameRef: String? = null,
    @SerializedName("game_platform") val gamePlatform: String? = null,
    @SerializedName("locality_name") val localityName: String? = null
) : Serializable {

    /**
     * By default fallbackGroupCountry is the item's own country. Example: country "" with fallback
     * "US" gives country "US" and group_country "US".
     */
    fun toEntity(fallbackGroupCountry: String = country, sortIndex: Int = 0) : GameItemEntity {
        // cacheKey is not passed, so the entity computes it from the resolved fields, and a null
        // tag becomes an empty string.
        return GameItemEntity(
            icon = icon,
            title = title,
            package_name = package_name,
            popular = popular,
            country = country.ifBlank { fallbackGroupCountry },
            group_country = fallbackGroupCountry,
            sort_index = sortIndex,
            tag = tag.orEmpty(),
            gameRef = gameRef,
            gamePlatform = gamePlatform,
            localityName = localityName
        )
    }
}
