package com.zalsavex.app.ui.search

/**
 * A row of the search list, as the adapter's delegates receive it. Every [SearchState] is one, so
 * a delegate may cast the row it binds to this type.
 */
interface SearchListItem
