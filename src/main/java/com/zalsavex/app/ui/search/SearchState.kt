package com.zalsavex.app.ui.search

import com.zalsavex.app.data.entity.GameItemEntity

/**
 * Each row of the search list is either a game entry or a header carrying a country name.
 */
sealed class SearchState {
    data class Game(val item: GameItemEntity) : SearchState()
    data class Header(val country: String) : SearchState()
}
