/*
 * Builds list rows for team-leader group members, along with their UI model. Both companion
 * factories pass their member's fields to create, which maps the raw pay status string to a text
 * resource and a positive or negative flag. onBindViewHolder shows the status block only when a
 * text resource exists and tints both the status text and the icon green or red.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalsavex.app.R
import com.zalsavex.app.data.entity.LeaderTeamMemberItem
import com.zalsavex.app.data.entity.PintuanGroupMember

class TeamLeaderMemberAdapter : ListAdapterKt<TeamLeaderGroupMemberUi, ItemViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val layoutRes = R.layout.item_team_leader_group_member
        return ItemViewHolder(parent, layoutRes)
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
        item: TeamLeaderGroupMemberUi?
    ) {
        // A null item binds nothing, so the row keeps whatever it showed before.
        item?.let { member ->
            holder.getView<ImageView>(R.id.ivGameIcon).loadRoundImage(member.gameIcon)
            holder.getView<TextView>(R.id.tvNickname).text = member.nickname
            holder.getView<TextView>(R.id.tvGameName).text = member.gameName
            member.payStatusTextRes.let {
                // Visibility is set before the null check returns, so it is updated for every
                // member, whether or not it has a status.
                holder.getView<View>(R.id.layoutPaid).visibleGone(it != null)
                it ?: return@let
                val textColorId = if (member.isPayStatusPositive) {
                    R.color.accent_green
                } else {
                    R.color.accent_red
                }
                val color = holder.itemView.context.getColor(textColorId)
                val statusView = holder.getView<TextView>(R.id.tvPayStatus)
                statusView.setText(it)
                statusView.setTextColor(color)
                holder.getView<ImageView>(R.id.ivStatus).imageTintList = ColorStateList.valueOf(color)
            }
        }
    }

    companion object {

        fun fromGroupMember(member: PintuanGroupMember) = create(
            nickname = member.nickname,
            gameName = member.gameName,
            gameIcon = member.gameIcon,
            payStatus = member.payStatus
        )

        fun fromLeaderMember(member: LeaderTeamMemberItem) = create(
            nickname = member.nickname,
            gameName = member.gameName,
            gameIcon = member.gameIcon,
            payStatus = member.payStatus
        )

        fun create(
            nickname: String?,
            gameName: String?,
            gameIcon: String?,
            payStatus: String?
        ): TeamLeaderGroupMemberUi {
            // Matching trims and lowercases first, so " Paid " counts as paid; null, empty or
            // unknown values give no status, and "expired" shares paid's text.
            val status = when (payStatus.orEmpty().trim().lowercase()) {
                "paid", "expired" -> PayStatusUi(R.string.tv_leader_member_paid, true)
                "active" -> PayStatusUi(R.string.tv_leader_member_active, true)
                "refunded", "refunding" -> PayStatusUi(R.string.tv_leader_member_refunded, false)
                "cancelled" -> PayStatusUi(R.string.tv_leader_member_cancelled, false)
                else -> null
            }
            return TeamLeaderGroupMemberUi(
                nickname = nickname.orEmpty(),
                gameName = gameName.orEmpty(),
                gameIcon = gameIcon.orEmpty(),
                payStatusTextRes = status?.textRes,
                isPayStatusPositive = status?.isPositive ?: true
            )
        }
    }
}
