package unnamed

/**
 * The more field defaults to null, meaning the section has no more target.
 */
data class Section(
    val title: String,
    val more: GameMoreKind? = null,
) : RankedItem
