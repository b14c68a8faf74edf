/*
 * Models each row of the node selection list as either a section title or a node carrying display
 * tags, which default to none.
 */
package com.zalsavex.app.data.entity

/** 选节点页列表项：区块标题 + 节点行 */
sealed class NodeSelectListItem {
    data class Header(val title: String) : NodeSelectListItem()
    data class NodeItem(
        val node: Shared,
        val displayTags: List<String> = emptyList(),
    ) : NodeSelectListItem()
}
