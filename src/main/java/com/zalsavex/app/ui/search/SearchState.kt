/*
 * Rows for the search list: a game row wrapping its entity, or a country header row.
 */
package com.zalsavex.app.ui.search

import com.zalsavex.app.data.entity.GameItemEntity

sealed class SearchState : SearchListItem {
    data class GameItemState(val item: GameItemEntity) : SearchState()
    data class CountryHeaderState(val country: String) : SearchState()
}
