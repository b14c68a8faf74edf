package unnamed

import com.zalsavex.app.R

/** The local avatars a user can pick: drawables ic_avatar_1 … ic_avatar_16. */
object AvatarRepository {
    private val AVATARS: Map<String, Int> = linkedMapOf(
        "ic_avatar_1" to R.drawable.ic_avatar_1,
        "ic_avatar_2" to R.drawable.ic_avatar_2,
        "ic_avatar_3" to R.drawable.ic_avatar_3,
        "ic_avatar_4" to R.drawable.ic_avatar_4,
        "ic_avatar_5" to R.drawable.ic_avatar_5,
        "ic_avatar_6" to R.drawable.ic_avatar_6,
        "ic_avatar_7" to R.drawable.ic_avatar_7,
        "ic_avatar_8" to R.drawable.ic_avatar_8,
        "ic_avatar_9" to R.drawable.ic_avatar_9,
        "ic_avatar_10" to R.drawable.ic_avatar_10,
        "ic_avatar_11" to R.drawable.ic_avatar_11,
        "ic_avatar_12" to R.drawable.ic_avatar_12,
        "ic_avatar_13" to R.drawable.ic_avatar_13,
        "ic_avatar_14" to R.drawable.ic_avatar_14,
        "ic_avatar_15" to R.drawable.ic_avatar_15,
        "ic_avatar_16" to R.drawable.ic_avatar_16,
    )

    val AVATAR_NAMES: List<String> = AVATARS.keys.toList()

    /** Every avatar with its drawable, in order. */
    val AVATAR_ITEMS: List<AvatarItem> = AVATARS.map { AvatarItem(it.key, it.value) }

    /** The drawable of [avatarName]; the first avatar for an unknown name. */
    fun resolveResId(avatarName: String): Int = AVATARS[avatarName] ?: R.drawable.ic_avatar_1
}
