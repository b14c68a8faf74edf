/*
 * Binds a team-leader group card model onto its list item layout. setStyledLabelValue renders
 * "label value" text with a muted label and an emphasized value, and bind uses it for the node and
 * region rows. bind then fills the status badge and icon, the start and end times, the remaining
 * count, the member list, and the invitation code and link with their copy buttons. bind sets
 * every view it touches from the item, so it can run again whenever a recycled item view is
 * rebound. The member adapter is created once per RecyclerView and then reused.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalsavex.app.R
import com.zalsavex.app.databinding.ItemTeamLeaderGroupListBinding

internal object TeamLeaderGroupBinder {

    /**
     * Trims the label and appends one space, so label "Region: " with value "EU" yields "Region:
     * EU". The muted color covers indices 0 to 8, and the value spans cover 8 to 10.
     */
    @JvmStatic
    fun setStyledLabelValue(
        view: TextView,
        @StringRes labelRes: Int,
        rawValue: String,
    ) {
        val context = view.context
        val label = context.getString(labelRes).trim()
        val builder = SpannableStringBuilder("$label ")
        builder.setSpan(
            ForegroundColorSpan(context.getColor(R.color.team_group_ink_muted)),
            0,
            builder.length,
            SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // valueStart marks where the value begins. An empty rawValue leaves it equal to the
        // length, so no value spans are added.
        val valueStart = builder.length
        builder.append(rawValue)
        // The value part is drawn bold, slightly larger and in the primary ink.
        if (valueStart < builder.length) {
            builder.setSpan(
                ForegroundColorSpan(context.getColor(R.color.team_group_ink_primary)),
                valueStart,
                builder.length,
                SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                valueStart,
                builder.length,
                SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            builder.setSpan(
                RelativeSizeSpan(1.0833334f),
                valueStart,
                builder.length,
                SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        view.text = builder
    }

    fun bind(
        binding: ItemTeamLeaderGroupListBinding,
        item: LeaderGroupCardUi,
    ) {
        val context = binding.root.context

        val header = item.header
        setStyledLabelValue(
            binding.tvNode,
            R.string.tv_order_ip_type_label,
            context.getString(R.string.tv_leader_node_type_value, header.nodeType),
        )
        setStyledLabelValue(binding.tvRegion, R.string.tv_leader_region_label, header.region)
        binding.tvProgress.text = header.progress

        val status = item.status
        // Statuses without an entry here, including "forming", get no icon, and the icon view's
        // visibility follows whether an icon was found.
        val statusResId = when (status.value) {
            "success" -> R.drawable.ic_group_buying_success
            "success_pending_node" -> R.drawable.ic_group_buying_success
            "expired" -> R.drawable.ic_group_buying_success
            "failed" -> R.drawable.ic_group_buying_fail
            "released" -> R.drawable.ic_group_buying_success
            "cancelled" -> R.drawable.ic_group_buying_fail
            else -> null
        }
        // A blank label falls back to the processing string. The badge's visibility depends only
        // on the status being "forming".
        binding.tvStatusBadge.text = status.label.ifBlank {
            binding.root.context.getString(R.string.tv_leader_status_processing)
        }
        binding.tvStatusBadge.visibleGone(status.value == "forming")
        binding.ivGroupBuyingStatus.visibleGone(statusResId != null)
        statusResId?.let(binding.ivGroupBuyingStatus::setImageResource)

        val times = item.times
        // Start and end values go through formatUnixSecondsAsDateTime before they are placed into
        // their string templates.
        binding.tvStartTime.text = context.getString(
            R.string.tv_leader_start_time,
            times.started.formatUnixSecondsAsDateTime(),
        )
        binding.tvEndTime.text = context.getString(
            R.string.tv_leader_end_time,
            times.ended.formatUnixSecondsAsDateTime(),
        )
        binding.tvRemainCount.text = context.getString(
            R.string.tv_leader_remain_count,
            times.remaining,
        )

        val members = item.members
        val membersRecyclerView = binding.rvMembers
        // A recycled item keeps its adapter, so the layout manager and adapter are set only the
        // first time. Nested scrolling is also turned off for the inner list.
        val memberAdapter = membersRecyclerView.adapter as? GroupMemberListAdapter
            ?: GroupMemberListAdapter().also { adapter ->
                membersRecyclerView.layoutManager = LinearLayoutManager(membersRecyclerView.context)
                membersRecyclerView.isNestedScrollingEnabled = false
                membersRecyclerView.adapter = adapter
            }
        memberAdapter.submitList(members)
        // The member list's visibility depends on it having at least one member.
        membersRecyclerView.visibleGone(members.isNotEmpty())

        binding.layoutTeamInfo.visibleGone(item.invitation.visible)
        binding.tvInviteCodeValue.text = item.invitation.code
        binding.tvShareLinkValue.text = item.invitation.link
        // Listeners are replaced on each bind and capture this item, so copying uses the code and
        // link that were just shown.
        binding.ivCopyInviteCode.setOnClickListener {
            ClipboardUtils.copyText(item.invitation.code)
            ToastUtils.showShort(R.string.copied_to_clipboard)
        }
        binding.ivCopyShareLink.setOnClickListener {
            ClipboardUtils.copyText(item.invitation.link)
            ToastUtils.showShort(R.string.copied_to_clipboard)
        }
    }

}
