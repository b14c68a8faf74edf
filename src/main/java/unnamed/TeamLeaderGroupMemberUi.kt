package unnamed

/**
 * 展示给前台的群成员项。
 */
data class TeamLeaderGroupMemberUi(
    val nickname: String,
    val gameName: String,
    val gameIcon: String,
    val payStatusTextRes: Int?,
    val isPayStatusPositive: Boolean
)
