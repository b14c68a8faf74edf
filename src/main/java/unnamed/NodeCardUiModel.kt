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
