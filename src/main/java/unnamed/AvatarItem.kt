package unnamed

/**
 * 头像项。
 */
data class AvatarItem(
    val name: String,
    val resId: Int
)
