/*
 * Binds team-leader group members into list rows. Each row shows a rounded game icon, the nickname
 * and the game name. A payment badge appears only when the member has a pay-status text resource,
 * tinted neon when the status is positive and red otherwise.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalsavex.app.R

class GroupMemberListAdapter : ListAdapterKt<TeamLeaderGroupMemberUi, ItemViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        ItemViewHolder(parent, R.layout.item_team_leader_group_list_member)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, item: TeamLeaderGroupMemberUi?) {
        // A null item returns early and leaves the recycled row's views as they were.
        val member = item ?: return
        val context = holder.itemView.context
        holder.findViewById<ImageView>(R.id.ivGameIcon).loadRoundImage(
            member.gameIcon,
            context.resources.getDimensionPixelSize(R.dimen.dp_10),
        )
        holder.findViewById<TextView>(R.id.tvNickname).text = member.nickname
        holder.findViewById<TextView>(R.id.tvGameName).text = member.gameName
        val payText = member.payStatusTextRes
        // The text and tint below are set only when the badge is visible. A hidden badge may keep
        // values from a row that was recycled.
        holder.findViewById<View>(R.id.layoutPaid).visibleGone(payText != null)
        if (payText != null) {
            val color = context.getColor(if (member.isPayStatusPositive) R.color.team_group_neon else R.color.accent_red)
            val payStatus = holder.findViewById<TextView>(R.id.tvPayStatus)
            payStatus.setText(payText)
            payStatus.setTextColor(color)
            holder.findViewById<ImageView>(R.id.ivStatus).imageTintList = ColorStateList.valueOf(color)
        }
    }
}
