package unnamed

/**
 * Data class equality compares all four fields, including the tags contents.
 */
data class NodeCardUiModel(
    val name: String,
    val latencyMs: Long,
    val isSelected: Boolean,
    val tags: List<String>,
)

/** A node row as the picker shows it: the node's name, latency, check mark and display tags. */
fun com.zalsavex.app.data.entity.NodeSelectListItem.NodeItem.toCardUiModel(): NodeCardUiModel =
    NodeCardUiModel(node.show_name, node.latency, node.check, displayTags)
