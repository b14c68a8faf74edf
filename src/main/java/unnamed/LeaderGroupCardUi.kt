/*
 * Builds one leader group-buy card model from either a list item or a queried team detail. Both
 * sources map onto the same header, status, times, invitation and member fields, so the card
 * renders a single shape.
 */
package unnamed

import com.zalsavex.app.data.entity.LeaderTeamItem
import com.zalsavex.app.data.entity.PintuanGroupTeam
import com.zalsavex.app.data.entity.PintuanOrderEntityKt

/**
 * 队长拼团卡片的展示结构。两路输入（列表项 [LeaderTeamItem] /
 * 拼团团详情 [PintuanGroupTeam]）映射到同一套字段。
 */
data class LeaderGroupCardUi(
    val header: Header,
    val status: Status,
    val times: Times,
    val invitation: Invitation,
    val members: List<TeamLeaderGroupMemberUi>,
) {
    data class Header(val nodeType: String, val region: String, val progress: String)
    data class Status(val value: String, val label: String)
    /**
     * started and ended are taken from the source's createdAt and expireAt, and remaining is taken
     * from remainCount.
     */
    data class Times(val started: Long, val ended: Long, val remaining: Int)
    data class Invitation(val code: String, val link: String, val visible: Boolean)

    companion object {
        /**
         * List items always show the invitation, whatever their team code holds.
         */
        fun fromList(item: LeaderTeamItem): LeaderGroupCardUi = LeaderGroupCardUi(
            header = Header(item.nodeTypeName, PintuanOrderEntityKt.displayRegion(item), item.progressText),
            status = Status(item.status, item.statusLabel),
            times = Times(item.createdAt, item.expireAt, item.remainCount),
            invitation = Invitation(item.teamCode, item.inviteLink, visible = true),
            members = item.members.map { TeamLeaderMemberAdapter.fromLeaderMember(it) },
        )

        /**
         * Here the invitation is visible only when teamType is exactly "leader" and teamCode has
         * non-whitespace content, so a leader team whose code is " " stays hidden. Members are
         * mapped with fromGroupMember instead of fromLeaderMember.
         */
        fun fromQuery(team: PintuanGroupTeam): LeaderGroupCardUi = LeaderGroupCardUi(
            header = Header(team.nodeTypeName, PintuanOrderEntityKt.displayRegion(team), team.progressText),
            status = Status(team.status, team.statusLabel),
            times = Times(team.createdAt, team.expireAt, team.remainCount),
            invitation = Invitation(
                team.teamCode,
                team.inviteLink,
                visible = team.teamType == "leader" && team.teamCode.isNotBlank(),
            ),
            members = team.members.map { TeamLeaderMemberAdapter.fromGroupMember(it) },
        )
    }
}
